/*
 * Stand-in of WTP's loose-configuration model (not Eclipse's code): makes the objects of the model.
 */
package org.eclipse.jst.j2ee.commonarchivecore.looseconfig.internal;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * Every object made here is of one dynamic class that implements all the model's interfaces, so
 * instanceof passes for each of them whatever its EClass; EMF-generated code has one
 * implementation class per EClass.
 */
public class LooseconfigFactory {

    private final LooseconfigPackage model;

    LooseconfigFactory(LooseconfigPackage model) {
        this.model = model;
    }

    public LooseApplication createLooseApplication() {
        return new LooseArchiveImpl(model.getEClass("LooseApplication"));
    }

    public LooseWARFile createLooseWARFile() {
        return new LooseArchiveImpl(model.getEClass("LooseWARFile"));
    }

    public LooseModule createLooseModule() {
        return new LooseArchiveImpl(model.getEClass("LooseModule"));
    }

    public LooseLibrary createLooseLibrary() {
        return new LooseArchiveImpl(model.getEClass("LooseLibrary"));
    }

    /** One object of any class of the model; its features are those of its EClass. */
    private static class LooseArchiveImpl extends DynamicEObjectImpl implements LooseApplication, LooseWARFile, LooseLibrary {

        LooseArchiveImpl(EClass eClass) {
            super(eClass);
        }

        private Object get(String feature) {
            return eGet(eClass().getEStructuralFeature(feature));
        }

        private void set(String feature, Object value) {
            eSet(eClass().getEStructuralFeature(feature), value);
        }

        public String getUri() {
            return (String) get("uri");
        }

        public void setUri(String uri) {
            set("uri", uri);
        }

        public void setBinariesPath(String path) {
            set("binariesPath", path);
        }

        public void setResourcesPath(String path) {
            set("resourcesPath", path);
        }

        public EList getLooseArchives() {
            return (EList) get("looseArchives");
        }

        public EList getLooseLibs() {
            return (EList) get("looseLibs");
        }
    }
}
