/*
 * Response holding the cart's item count, which stays 0 until set.
 */
package com.jalnelix.vap.commonserver.model;

/**
 * 购物车中的商品件数
 */
public class CartNumRes {
    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
