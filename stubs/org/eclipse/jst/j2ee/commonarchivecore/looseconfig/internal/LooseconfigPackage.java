/*
 * Stand-in of WTP's loose-configuration model (not Eclipse's code): the EMF package of the model (namespace commonarchive.looseconfig.xmi), built in code.
 */
package org.eclipse.jst.j2ee.commonarchivecore.looseconfig.internal;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;

/**
 * Unlike an EMF-generated package interface, this class is not itself an EPackage: it builds one
 * in its constructor and registers it under its namespace URI.
 */
public class LooseconfigPackage {

    public static final LooseconfigPackage eINSTANCE = new LooseconfigPackage();

    private final EPackage ePackage = EcoreFactory.eINSTANCE.createEPackage();
    private final LooseconfigFactory factory = new LooseconfigFactory(this);

    private LooseconfigPackage() {
        ePackage.setName("looseconfig");
        ePackage.setNsPrefix("looseconfig");
        ePackage.setNsURI("commonarchive.looseconfig.xmi");
        EClass archive = addClass("LooseArchive", null);
        archive.setAbstract(true);
        for (String name : new String[] { "uri", "binariesPath", "resourcesPath" }) {
            EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
            attribute.setName(name);
            attribute.setEType(EcorePackage.Literals.ESTRING);
            archive.getEStructuralFeatures().add(attribute);
        }
        EClass module = addClass("LooseModule", archive);
        addContainment(addClass("LooseApplication", archive), "looseArchives", archive);
        addContainment(addClass("LooseWARFile", module), "looseLibs", addClass("LooseLibrary", archive));
        EPackage.Registry.INSTANCE.put(ePackage.getNsURI(), ePackage);
    }

    private EClass addClass(String name, EClass superType) {
        EClass eClass = EcoreFactory.eINSTANCE.createEClass();
        eClass.setName(name);
        if (superType != null) {
            eClass.getESuperTypes().add(superType);
        }
        ePackage.getEClassifiers().add(eClass);
        return eClass;
    }

    private void addContainment(EClass owner, String name, EClass type) {
        EReference reference = EcoreFactory.eINSTANCE.createEReference();
        reference.setName(name);
        reference.setEType(type);
        reference.setContainment(true);
        reference.setUpperBound(-1);
        owner.getEStructuralFeatures().add(reference);
    }

    EClass getEClass(String name) {
        return (EClass) ePackage.getEClassifier(name);
    }

    public LooseconfigFactory getLooseconfigFactory() {
        return factory;
    }
}
