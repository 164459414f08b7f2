/*
 * The reply of DiamondsPresenter.loadDiamonds, passed whole to the page.
 */
package app.remote.model;

import java.util.List;

/** The diamond goods and the pay types. */
public class DiamondsBean {
    public List<DiamondProduct> products;
    public List<PayTypeBean> payTypes;
}
