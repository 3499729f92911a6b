/*
 * Callback that receives a list of loaded items of type T.
 */
package com.fenvolin.haidai.fragment;

import java.util.List;

public interface ListCallback<T> {
    void onItemsLoaded(List<T> items);

}
