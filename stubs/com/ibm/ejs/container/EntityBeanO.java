/* Stand-in of WebSphere's EntityBeanO (not the product's code): the holder of one entity bean instance. */
package com.ibm.ejs.container;

public class EntityBeanO extends BeanO {
    public EntityBeanO(Object enterpriseBean) {
        super(enterpriseBean);
    }
}
