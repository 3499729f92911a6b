/*
 * Maps each dimension-resource name to an int ID, starting at 2131361792 and rising by one per
 * field in declaration order. The int is only a lookup key: a caller hands it to a Resources
 * getter such as getDimensionPixelSize, which finds the size for the current screen configuration.
 * Every field is a static final int set from a literal, so javac copies the value into each class
 * that reads it. A changed ID therefore reaches only callers compiled together with this class.
 */
package com.fenvolin.haidai;

/**
 * The class is final and holds only static constants, so callers read it by field name and never
 * need an instance; Java still supplies a default public constructor because none is declared.
 */
public final class R$dimen {
    /**
     * First and lowest key, 2131361792. Every following field adds exactly one, so the last field,
     * tab_max_width, is 2131361792 + 212 = 2131362004, and the 213 keys are all distinct with no
     * gaps.
     */
    public static final int abc_alert_dialog_button_bar_height = 2131361792;
    public static final int abc_action_bar_default_height_material = 2131361793;
    public static final int abc_action_bar_progress_bar_size = 2131361794;
    public static final int abc_text_size_subtitle_material_toolbar = 2131361795;
    public static final int abc_text_size_title_material_toolbar = 2131361796;
    public static final int abc_config_prefDialogWidth = 2131361797;
    public static final int abc_dialog_fixed_height_major = 2131361798;
    public static final int abc_dialog_fixed_height_minor = 2131361799;
    public static final int abc_dialog_fixed_width_major = 2131361800;
    public static final int abc_dialog_fixed_width_minor = 2131361801;
    public static final int abc_dialog_min_width_major = 2131361802;
    public static final int abc_dialog_min_width_minor = 2131361803;
    public static final int abc_search_view_text_min_width = 2131361804;
    public static final int abc_action_bar_content_inset_material = 2131361805;
    public static final int abc_action_bar_default_padding_end_material = 2131361806;
    public static final int abc_action_bar_default_padding_start_material = 2131361807;
    /**
     * The snackbar keys are split: these six take 2131361808 through 2131361813, while
     * snackbar_elevation and three more sit at 2131362000 through 2131362003. Lookups go by value,
     * so a field's position in the class has no effect at run time.
     */
    public static final int snackbar_action_inline_max_width = 2131361808;
    public static final int snackbar_background_corner_radius = 2131361809;
    public static final int snackbar_extra_spacing_horizontal = 2131361810;
    public static final int snackbar_max_width = 2131361811;
    public static final int snackbar_min_width = 2131361812;
    public static final int snackbar_padding_vertical_2lines = 2131361813;
    public static final int tab_min_width = 2131361814;
    /**
     * Names that look paired can be far apart: activity_horizontal_margin and
     * activity_vertical_margin are 2131361815 and 2131361816, but the live_push_ margin keys are
     * 2131361832 and 2131361942. Never compute one key from another; always refer to the field.
     */
    public static final int activity_horizontal_margin = 2131361815;
    public static final int activity_vertical_margin = 2131361816;
    /**
     * A key compiles whether or not a matching value exists for the running configuration. If the
     * lookup finds none, the Resources getter throws Resources.NotFoundException at run time, not
     * at compile time.
     */
    public static final int hd_ad_height = 2131361817;
    public static final int ht_category_icon_h_w = 2131361818;
    public static final int ht_feedback_edit_height = 2131361819;
    public static final int ht_feedback_edit_left_right_bottom_margin = 2131361820;
    public static final int ht_feedback_edit_top_margin = 2131361821;
    public static final int ht_flash_pic_h = 2131361822;
    public static final int ht_flash_pic_margin_bottom = 2131361823;
    public static final int ht_flash_pic_margin_top = 2131361824;
    public static final int ht_flash_pic_w = 2131361825;
    public static final int ht_message_count_h_w = 2131361826;
    public static final int ht_message_count_text_size = 2131361827;
    public static final int product_item_pic_default_size = 2131361828;
    public static final int product_new_item_pic_default_size = 2131361829;
    /**
     * Numbering in this first stretch follows declaration order, not prefix, so abc_switch_padding
     * takes 2131361830 between product_new_item_pic_default_size and
     * navigation_padding_top_default.
     */
    public static final int abc_switch_padding = 2131361830;
    public static final int navigation_padding_top_default = 2131361831;
    public static final int live_push_activity_horizontal_margin = 2131361832;
    /**
     * From here to the end, names ascend in plain string order with consecutive IDs. This key is
     * 2131361833, abc_action_bar_overflow_padding_end_material is 2131361834, and so on, so any ID
     * in this stretch can be checked by counting from here.
     */
    public static final int abc_action_bar_icon_vertical_padding_material = 2131361833;
    public static final int abc_action_bar_overflow_padding_end_material = 2131361834;
    public static final int abc_action_bar_overflow_padding_start_material = 2131361835;
    public static final int abc_action_bar_stacked_max_height = 2131361836;
    public static final int abc_action_bar_stacked_tab_max_width = 2131361837;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131361838;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131361839;
    public static final int abc_action_button_min_height_material = 2131361840;
    public static final int abc_action_button_min_width_material = 2131361841;
    public static final int abc_action_button_min_width_overflow_material = 2131361842;
    public static final int abc_button_inset_horizontal_material = 2131361843;
    public static final int abc_button_inset_vertical_material = 2131361844;
    public static final int abc_button_padding_horizontal_material = 2131361845;
    public static final int abc_button_padding_vertical_material = 2131361846;
    public static final int abc_control_corner_material = 2131361847;
    public static final int abc_control_inset_material = 2131361848;
    public static final int abc_control_padding_material = 2131361849;
    public static final int abc_dialog_list_padding_vertical_material = 2131361850;
    public static final int abc_dialog_padding_material = 2131361851;
    public static final int abc_dialog_padding_top_material = 2131361852;
    public static final int abc_disabled_alpha_material_dark = 2131361853;
    public static final int abc_disabled_alpha_material_light = 2131361854;
    public static final int abc_dropdownitem_icon_width = 2131361855;
    public static final int abc_dropdownitem_text_padding_left = 2131361856;
    public static final int abc_dropdownitem_text_padding_right = 2131361857;
    public static final int abc_edit_text_inset_bottom_material = 2131361858;
    public static final int abc_edit_text_inset_horizontal_material = 2131361859;
    public static final int abc_edit_text_inset_top_material = 2131361860;
    public static final int abc_floating_window_z = 2131361861;
    public static final int abc_list_item_padding_horizontal_material = 2131361862;
    public static final int abc_panel_menu_list_width = 2131361863;
    public static final int abc_search_view_preferred_width = 2131361864;
    public static final int abc_seekbar_track_background_height_material = 2131361865;
    public static final int abc_seekbar_track_progress_height_material = 2131361866;
    public static final int abc_select_dialog_padding_start_material = 2131361867;
    public static final int abc_text_size_body_1_material = 2131361868;
    public static final int abc_text_size_body_2_material = 2131361869;
    public static final int abc_text_size_button_material = 2131361870;
    public static final int abc_text_size_caption_material = 2131361871;
    public static final int abc_text_size_display_1_material = 2131361872;
    public static final int abc_text_size_display_2_material = 2131361873;
    public static final int abc_text_size_display_3_material = 2131361874;
    public static final int abc_text_size_display_4_material = 2131361875;
    public static final int abc_text_size_headline_material = 2131361876;
    public static final int abc_text_size_large_material = 2131361877;
    public static final int abc_text_size_medium_material = 2131361878;
    public static final int abc_text_size_menu_material = 2131361879;
    public static final int abc_text_size_small_material = 2131361880;
    public static final int abc_text_size_subhead_material = 2131361881;
    public static final int abc_text_size_title_material = 2131361882;
    /**
     * appbar_elevation, 2131361883, follows abc_text_size_title_material because string order
     * places every abc_ name before appbar_.
     */
    public static final int appbar_elevation = 2131361883;
    public static final int cardview_compat_inset_shadow = 2131361884;
    public static final int cardview_default_elevation = 2131361885;
    public static final int cardview_default_radius = 2131361886;
    public static final int disabled_alpha_material_dark = 2131361887;
    public static final int disabled_alpha_material_light = 2131361888;
    /**
     * dynamic_topic_horizontal_scroll_item_pic_default_size, 2131361889, has no neighbour with the
     * same prefix. fab_border_width follows at 2131361890 as the first of six fab_ keys, which end
     * at 2131361895.
     */
    public static final int dynamic_topic_horizontal_scroll_item_pic_default_size = 2131361889;
    public static final int fab_border_width = 2131361890;
    public static final int fab_content_size = 2131361891;
    public static final int fab_elevation = 2131361892;
    public static final int fab_size_mini = 2131361893;
    public static final int fab_size_normal = 2131361894;
    public static final int fab_translation_z_pressed = 2131361895;
    public static final int highlight_alpha_material_colored = 2131361896;
    public static final int highlight_alpha_material_dark = 2131361897;
    public static final int highlight_alpha_material_light = 2131361898;
    /**
     * ht_ keys live in two places: ht_category_icon_h_w through ht_message_count_text_size hold
     * 2131361818 to 2131361827 near the top, and this sorted run holds 2131361899 to 2131361913.
     */
    public static final int ht_actionbar_height = 2131361899;
    public static final int ht_content_size = 2131361900;
    public static final int ht_home_new_product_price_margin = 2131361901;
    public static final int ht_info_size = 2131361902;
    public static final int ht_info_size_small = 2131361903;
    public static final int ht_shop_grade_size = 2131361904;
    public static final int ht_shop_logo_2_size = 2131361905;
    public static final int ht_shop_logo_big_size = 2131361906;
    public static final int ht_shop_logo_normal_size = 2131361907;
    /**
     * Field names are the exact spellings callers must use, this one included. Renaming a field
     * breaks each reference to it at compile time, not at lookup.
     */
    public static final int ht_spalsh_pic1_height = 2131361908;
    public static final int ht_spalsh_pic2_height = 2131361909;
    public static final int ht_spline_half_line_height = 2131361910;
    public static final int ht_spline_line_height = 2131361911;
    public static final int ht_title_size_big = 2131361912;
    public static final int ht_title_size_normal = 2131361913;
    /**
     * The im_ keys fill 27 consecutive IDs, 2131361914 through 2131361940.
     * item_touch_helper_max_drag_scroll_per_frame follows at 2131361941 because im_ sorts before
     * it.
     */
    public static final int im_album_height = 2131361914;
    public static final int im_audio_container_width = 2131361915;
    public static final int im_chat_bottom_container_height = 2131361916;
    public static final int im_chat_bottom_container_item_top = 2131361917;
    public static final int im_chat_bottom_container_text_size = 2131361918;
    public static final int im_chat_emoji_container_top = 2131361919;
    public static final int im_chat_order_from_image_size = 2131361920;
    public static final int im_chat_product_link_size = 2131361921;
    public static final int im_chat_selection_item_height = 2131361922;
    public static final int im_chat_source_order_text = 2131361923;
    public static final int im_choose_image_menu_item_image_size = 2131361924;
    public static final int im_custom_service_img_width = 2131361925;
    public static final int im_emoji_page_point_width_height = 2131361926;
    public static final int im_emoji_width = 2131361927;
    public static final int im_image_width = 2131361928;
    public static final int im_loading_height = 2131361929;
    public static final int im_margin_chat_activity = 2131361930;
    public static final int im_padding_height = 2131361931;
    public static final int im_page_point_margin = 2131361932;
    public static final int im_recent_chat_avatar = 2131361933;
    public static final int im_send_product_link_size = 2131361934;
    public static final int im_shortcut_message_right_width = 2131361935;
    public static final int im_size_avatar = 2131361936;
    public static final int im_split_line_size = 2131361937;
    public static final int im_text_margin_top = 2131361938;
    public static final int im_time_stamp_margin_top = 2131361939;
    public static final int im_titlebar_height = 2131361940;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131361941;
    public static final int live_push_activity_vertical_margin = 2131361942;
    /**
     * Suffixes sort as text, not as numbers. live_push_body_size_10sp through _18sp happen to
     * ascend, but in the space keys below _16dp (2131361949) comes before _2dp (2131361950).
     */
    public static final int live_push_body_size_10sp = 2131361943;
    public static final int live_push_body_size_12sp = 2131361944;
    public static final int live_push_body_size_13sp = 2131361945;
    public static final int live_push_body_size_14sp = 2131361946;
    public static final int live_push_body_size_16sp = 2131361947;
    public static final int live_push_body_size_18sp = 2131361948;
    public static final int live_push_space_16dp = 2131361949;
    public static final int live_push_space_2dp = 2131361950;
    public static final int live_push_space_4dp = 2131361951;
    public static final int live_push_space_8dp = 2131361952;
    public static final int live_push_title_size_20sp = 2131361953;
    public static final int live_push_title_size_22sp = 2131361954;
    /**
     * The navigation_ keys here run from 2131361955 to 2131361960. navigation_padding_top_default
     * sits apart at 2131361831, so top and bottom padding come from unrelated keys.
     */
    public static final int navigation_elevation = 2131361955;
    public static final int navigation_icon_padding = 2131361956;
    public static final int navigation_icon_size = 2131361957;
    public static final int navigation_max_width = 2131361958;
    public static final int navigation_padding_bottom = 2131361959;
    public static final int navigation_separator_vertical_padding = 2131361960;
    /**
     * The three notification_ keys are 2131361961 to 2131361963, directly before the pay_ block
     * that starts at 2131361964.
     */
    public static final int notification_large_icon_height = 2131361961;
    public static final int notification_large_icon_width = 2131361962;
    public static final int notification_subtext_size = 2131361963;
    /**
     * The pay_dp keys also sort as text, so pay_dp100 (2131361971) lands between pay_dp10
     * (2131361970) and pay_dp12 (2131361972). The digits in a name say nothing about the ID, and
     * the ID is not the measurement itself.
     */
    public static final int pay_dp01 = 2131361964;
    public static final int pay_dp02 = 2131361965;
    public static final int pay_dp03 = 2131361966;
    public static final int pay_dp04 = 2131361967;
    public static final int pay_dp05 = 2131361968;
    public static final int pay_dp08 = 2131361969;
    public static final int pay_dp10 = 2131361970;
    public static final int pay_dp100 = 2131361971;
    public static final int pay_dp12 = 2131361972;
    public static final int pay_dp15 = 2131361973;
    public static final int pay_dp18 = 2131361974;
    public static final int pay_dp20 = 2131361975;
    public static final int pay_dp25 = 2131361976;
    public static final int pay_dp30 = 2131361977;
    public static final int pay_dp35 = 2131361978;
    public static final int pay_dp40 = 2131361979;
    public static final int pay_dp44 = 2131361980;
    public static final int pay_dp46 = 2131361981;
    public static final int pay_dp50 = 2131361982;
    public static final int pay_dp52 = 2131361983;
    public static final int pay_dp60 = 2131361984;
    public static final int pay_dp64 = 2131361985;
    public static final int pay_dp72 = 2131361986;
    public static final int pay_dp75 = 2131361987;
    /**
     * The pay_sp keys take eleven IDs, 2131361988 to 2131361998. pay_split_line_size follows at
     * 2131361999 because the character '3' in pay_sp35 sorts before 'l'.
     */
    public static final int pay_sp08 = 2131361988;
    public static final int pay_sp12 = 2131361989;
    public static final int pay_sp14 = 2131361990;
    public static final int pay_sp15 = 2131361991;
    public static final int pay_sp16 = 2131361992;
    public static final int pay_sp17 = 2131361993;
    public static final int pay_sp18 = 2131361994;
    public static final int pay_sp20 = 2131361995;
    public static final int pay_sp25 = 2131361996;
    public static final int pay_sp30 = 2131361997;
    public static final int pay_sp35 = 2131361998;
    public static final int pay_split_line_size = 2131361999;
    /**
     * Second snackbar group: 2131362000 through 2131362003, separate from the six entries near the
     * top.
     */
    public static final int snackbar_elevation = 2131362000;
    public static final int snackbar_padding_horizontal = 2131362001;
    public static final int snackbar_padding_vertical = 2131362002;
    public static final int snackbar_text_size = 2131362003;
    /**
     * Highest key, 2131362004. tab_min_width is 2131361814 near the top, so the two tab width
     * limits are independent keys with no fixed distance between them.
     */
    public static final int tab_max_width = 2131362004;
}
