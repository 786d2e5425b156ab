/* Stand-in of WebSphere's BeanO (not the product's code): the container's holder of one bean instance. */
package com.ibm.ejs.container;

public class BeanO {
    private final Object enterpriseBean;

    public BeanO(Object enterpriseBean) {
        this.enterpriseBean = enterpriseBean;
    }

    public Object getEnterpriseBean() {
        return enterpriseBean;
    }
}
