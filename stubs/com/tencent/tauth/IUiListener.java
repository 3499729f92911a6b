// Stand-in for the QQ open SDK (com.tencent.tauth, served by no registry): the answer to a share.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
