// Stand-in for the Tencent XG push SDK (com.tencent.android.tpush, served by no registry): a shown
// notification (the receiver only logs it).
package com.tencent.android.tpush;

public class XGPushShowedResult {
}
