/*
 * The goods list answer: the VIP plans and the payment types offered.
 */
package com.app.client.core.api.model.response;

import java.util.List;

import app.remote.model.PayTypeBean;

public class GoodsListResponse {
    public List<VipGoods> goodsList;
    public List<PayTypeBean> payTypes;
}
