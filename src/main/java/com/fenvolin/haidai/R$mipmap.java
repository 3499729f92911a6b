/*
 * Maps 27 mipmap-resource names to int IDs, rising by one from 2130903040 to 2130903066 in
 * ascending string order of the names. Each value is a lookup key handed to a Resources or image
 * call, not image data. Like the other resource classes, readers compile the literal into their
 * own code.
 */
package com.fenvolin.haidai;

public final class R$mipmap {
    /**
     * checkbox_checked and checkbox_normal are separate keys, 2130903040 and 2130903041, one for
     * each state.
     */
    public static final int checkbox_checked = 2130903040;
    public static final int checkbox_normal = 2130903041;
    public static final int default_image = 2130903042;
    public static final int grid_camera = 2130903043;
    public static final int ic_back = 2130903044;
    public static final int list_selected = 2130903045;
    public static final int pay_arrow_right = 2130903046;
    public static final int pay_btn_back = 2130903047;
    /**
     * 默认银行卡标志
     */
    public static final int pay_default_bank_card_logo = 2130903048;
    public static final int pay_icon_arrow_down = 2130903049;
    public static final int pay_icon_clear = 2130903050;
    public static final int pay_icon_close_blue = 2130903051;
    /**
     * 灰色的x
     */
    public static final int pay_icon_close_gray = 2130903052;
    public static final int pay_icon_network_signal = 2130903053;
    public static final int pay_icon_notice = 2130903054;
    public static final int pay_img_card_back = 2130903055;
    public static final int pay_img_card_front = 2130903056;
    public static final int pay_keyboard_delete = 2130903057;
    public static final int pay_keyboard_point = 2130903058;
    /**
     * pay_loading1 to pay_loading3 are three separate keys, 2130903059 to 2130903061.
     * pay_loading_logo follows at 2130903062 because a digit sorts before the underscore.
     */
    public static final int pay_loading1 = 2130903059;
    public static final int pay_loading2 = 2130903060;
    public static final int pay_loading3 = 2130903061;
    public static final int pay_loading_logo = 2130903062;
    public static final int pay_pic_no_bankcard = 2130903063;
    public static final int pay_select_checked = 2130903064;
    public static final int pay_select_normal = 2130903065;
    public static final int text_indicator = 2130903066;
}
