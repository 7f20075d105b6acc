/*
 * Pairs one VipListResult DataBean entry with an int state, so each entry can be held alongside
 * its own state value; state reads 0 until set.
 */
package com.talretix.perotshop.http.bean;

public class VipCheckData {

    private VipListResult.ResponseJsonBean.DataBean dataBean;
    private int state;

    public VipListResult.ResponseJsonBean.DataBean getDataBean() {
        return dataBean;
    }

    public int getState() {
        return state;
    }

    public void setDataBean(VipListResult.ResponseJsonBean.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    public void setState(int state) {
        this.state = state;
    }
}
