/*
 * Defines 224 named int constants and no behaviour; other classes read each one by field name. The
 * values form two runs that do not overlap: 2131623936 through 2131624128 for 193 fields, and
 * 2131624129 through 2131624159 for the remaining 31. Inside each run the values rise in the name
 * order of the fields, so the declared order interleaves the two runs. No field reads another, and
 * nothing is computed at run time.
 */
package com.fenvolin.haidai;

/**
 * Every field is static final with a literal initializer, so Java copies the value into each class
 * that uses it when that class is compiled; changing a number here without recompiling those
 * classes leaves them holding the old value.
 */
public final class R$color {
    /**
     * Opens the upper run at 2131624129, one past wdb_share_dialog_white at the very end of the
     * file, even though this name sorts first.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131624129;
    public static final int abc_background_cache_hint_selector_material_light = 2131624130;
    public static final int abc_color_highlight_material = 2131624131;
    /**
     * Lowest value in the file, 2131623936, and the start of the lower run; the three abc_ names
     * declared above it belong to the upper run, which is why their numbers are larger.
     */
    public static final int abc_input_method_navigation_guard = 2131623936;
    public static final int abc_primary_text_disable_only_material_dark = 2131624132;
    public static final int abc_primary_text_disable_only_material_light = 2131624133;
    /**
     * Upper-run fields keep name order among themselves: this dark variant is 2131624134 and the
     * light one right after it is 2131624135.
     */
    public static final int abc_primary_text_material_dark = 2131624134;
    public static final int abc_primary_text_material_light = 2131624135;
    public static final int abc_search_url_text = 2131624136;
    /**
     * Back in the lower run, the three suffixed abc_search_url_text_ names take 2131623937 to
     * 2131623939, while the bare abc_search_url_text just above took 2131624136 in the upper run.
     */
    public static final int abc_search_url_text_normal = 2131623937;
    public static final int abc_search_url_text_pressed = 2131623938;
    public static final int abc_search_url_text_selected = 2131623939;
    public static final int abc_secondary_text_material_dark = 2131624137;
    public static final int abc_secondary_text_material_light = 2131624138;
    /**
     * Dark and light variants sort next to each other, so each pair gets adjacent numbers with
     * dark first, here 2131623940 then 2131623941.
     */
    public static final int accent_material_dark = 2131623940;
    public static final int accent_material_light = 2131623941;
    public static final int background_floating_material_dark = 2131623942;
    public static final int background_floating_material_light = 2131623943;
    public static final int background_material_dark = 2131623944;
    public static final int background_material_light = 2131623945;
    public static final int black = 2131623946;
    public static final int bright_foreground_disabled_material_dark = 2131623947;
    public static final int bright_foreground_disabled_material_light = 2131623948;
    public static final int bright_foreground_inverse_material_dark = 2131623949;
    public static final int bright_foreground_inverse_material_light = 2131623950;
    public static final int bright_foreground_material_dark = 2131623951;
    public static final int bright_foreground_material_light = 2131623952;
    public static final int button_material_dark = 2131623953;
    public static final int button_material_light = 2131623954;
    /**
     * These three take 2131623955 to 2131623957 in name order; capture_scanresult_mask comes last
     * because the underscore after capture_scan sorts before the letter r.
     */
    public static final int capture_scan_laser = 2131623955;
    public static final int capture_scan_text = 2131623956;
    public static final int capture_scanresult_mask = 2131623957;
    public static final int cardview_dark_background = 2131623958;
    public static final int cardview_light_background = 2131623959;
    public static final int cardview_shadow_end_color = 2131623960;
    public static final int cardview_shadow_start_color = 2131623961;
    public static final int count_down_time_bg = 2131623962;
    public static final int count_down_time_bg_tran = 2131623963;
    public static final int dim_foreground_disabled_material_dark = 2131623964;
    public static final int dim_foreground_disabled_material_light = 2131623965;
    public static final int dim_foreground_material_dark = 2131623966;
    public static final int dim_foreground_material_light = 2131623967;
    public static final int edge_split_color = 2131623968;
    public static final int error_color = 2131623969;
    public static final int fab_stroke_end_inner_color = 2131623970;
    public static final int fab_stroke_end_outer_color = 2131623971;
    public static final int fab_stroke_top_inner_color = 2131623972;
    public static final int fab_stroke_top_outer_color = 2131623973;
    public static final int foreground_material_dark = 2131623974;
    public static final int foreground_material_light = 2131623975;
    public static final int fresco_im_bg_default_holder = 2131623976;
    public static final int highlighted_text_material_dark = 2131623977;
    public static final int highlighted_text_material_light = 2131623978;
    public static final int hint_foreground_material_dark = 2131623979;
    public static final int hint_foreground_material_light = 2131623980;
    /**
     * Jumps to the upper run at 2131624139; the next lower-run value, 2131623981 for
     * ht_add_img_bg, follows straight on from hint_foreground_material_light at 2131623980, so
     * upper-run fields leave no holes in the lower sequence.
     */
    public static final int ht_account_login_logout_color = 2131624139;
    public static final int ht_add_img_bg = 2131623981;
    public static final int ht_black_color = 2131623982;
    public static final int ht_black_color_transparent = 2131623983;
    public static final int ht_button_disable = 2131623984;
    public static final int ht_button_red_normal = 2131623985;
    public static final int ht_button_red_pressed = 2131623986;
    public static final int ht_client_color = 2131623987;
    public static final int ht_collect_tab_text_color = 2131624140;
    public static final int ht_colorPrimary = 2131623988;
    public static final int ht_colorPrimaryDark = 2131623989;
    public static final int ht_color_add_attention = 2131623990;
    public static final int ht_color_black_70 = 2131623991;
    public static final int ht_color_black_translucent = 2131623992;
    public static final int ht_color_blue = 2131623993;
    public static final int ht_color_blue_deep = 2131623994;
    public static final int ht_color_buy_out = 2131623995;
    public static final int ht_color_commentBar_grey = 2131623996;
    public static final int ht_color_dark = 2131623997;
    public static final int ht_color_edit_red = 2131623998;
    public static final int ht_color_edit_selected_red = 2131623999;
    public static final int ht_color_red = 2131624000;
    public static final int ht_color_shop_tips = 2131624001;
    public static final int ht_dark2_bg_color = 2131624002;
    public static final int ht_dark_bg_color = 2131624003;
    public static final int ht_detail_color_grey = 2131624004;
    public static final int ht_discover_menu_item_color = 2131624141;
    public static final int ht_discover_tab_text_color = 2131624142;
    /**
     * This field (2131624143) and ht_dynamic_collect_yes_color (2131624144) are upper-run
     * neighbours, although ht_dynamic_collect_normal and ht_dynamic_collect_select are declared
     * between them with lower-run values.
     */
    public static final int ht_dynamic_collect_no_color = 2131624143;
    public static final int ht_dynamic_collect_normal = 2131624005;
    public static final int ht_dynamic_collect_select = 2131624006;
    public static final int ht_dynamic_collect_yes_color = 2131624144;
    public static final int ht_dynamic_topic_status_grey = 2131624007;
    public static final int ht_dynamic_zan_no_color = 2131624145;
    public static final int ht_dynamic_zan_yes_color = 2131624146;
    public static final int ht_editor_choice_red = 2131624008;
    public static final int ht_follow_text_color = 2131624147;
    public static final int ht_image_bg = 2131624009;
    public static final int ht_label_solid_red = 2131624010;
    public static final int ht_label_stroke_grey = 2131624011;
    public static final int ht_live_label_dark = 2131624012;
    public static final int ht_live_text_dark = 2131624013;
    public static final int ht_main_tab_item_title_color = 2131624148;
    public static final int ht_md_status_bar_color = 2131624014;
    public static final int ht_menu_item_color = 2131624015;
    public static final int ht_pay_order_font = 2131624016;
    public static final int ht_pay_result_bg = 2131624017;
    public static final int ht_pay_result_divider_line = 2131624018;
    public static final int ht_pay_result_font = 2131624019;
    public static final int ht_pay_result_font_link = 2131624020;
    public static final int ht_pure_red = 2131624021;
    public static final int ht_see_more_topic_bg = 2131624022;
    public static final int ht_send_color = 2131624149;
    public static final int ht_server_color = 2131624023;
    public static final int ht_set_password_dark = 2131624024;
    public static final int ht_shop_auth_text_color = 2131624150;
    public static final int ht_splite_color = 2131624025;
    public static final int ht_standar_text_color = 2131624026;
    public static final int ht_tab_text_color = 2131624151;
    public static final int ht_tab_txt_selected = 2131624027;
    public static final int ht_text2_color_dark = 2131624028;
    public static final int ht_text_color = 2131624029;
    public static final int ht_text_color_black = 2131624030;
    public static final int ht_text_color_dark = 2131624031;
    public static final int ht_text_color_grey = 2131624032;
    public static final int ht_text_purple_color = 2131624033;
    public static final int ht_text_shadow_color = 2131624034;
    public static final int ht_text_white_color = 2131624035;
    public static final int ht_toolbar_btn_color = 2131624152;
    public static final int ht_top_tab_text_color = 2131624153;
    public static final int im_accept_btn_color = 2131624154;
    /**
     * Starts the im_ group at 2131624036, right after ht_text_white_color at 2131624035;
     * im_accept_btn_color, which sorts before it, sits in the upper run at 2131624154.
     */
    public static final int im_background = 2131624036;
    public static final int im_background_imageview = 2131624037;
    public static final int im_black = 2131624038;
    public static final int im_chat_bottom_edit_layout = 2131624039;
    public static final int im_chat_bottom_text_color = 2131624040;
    public static final int im_light_black = 2131624041;
    public static final int im_light_gray = 2131624042;
    public static final int im_light_gray_2 = 2131624043;
    public static final int im_line_black = 2131624044;
    public static final int im_line_tab = 2131624045;
    public static final int im_link_blue = 2131624046;
    public static final int im_normal_color = 2131624047;
    public static final int im_preview_light = 2131624048;
    public static final int im_preview_light_transparent = 2131624049;
    public static final int im_preview_msg_bg = 2131624050;
    public static final int im_small_light_black = 2131624051;
    public static final int im_splite_color = 2131624052;
    public static final int im_standar_color = 2131624053;
    public static final int im_standar_color_transparent = 2131624054;
    public static final int im_white = 2131624055;
    /**
     * The only lib_ name, placed in the upper run at 2131624155; live_push_colorPrimary then
     * carries the lower run on from im_white at 2131624055 to 2131624056.
     */
    public static final int lib_im_shortcut_add_text_selector = 2131624155;
    public static final int live_push_colorPrimary = 2131624056;
    public static final int live_push_colorPrimaryDark = 2131624057;
    public static final int material_blue_grey_800 = 2131624058;
    public static final int material_blue_grey_900 = 2131624059;
    public static final int material_blue_grey_950 = 2131624060;
    public static final int material_deep_teal_200 = 2131624061;
    public static final int material_deep_teal_500 = 2131624062;
    public static final int material_grey_100 = 2131624063;
    public static final int material_grey_300 = 2131624064;
    /**
     * Ordering is by character, not by number: material_grey_50 follows material_grey_300 and
     * takes 2131624065, one past 2131624064.
     */
    public static final int material_grey_50 = 2131624065;
    public static final int material_grey_600 = 2131624066;
    public static final int material_grey_800 = 2131624067;
    public static final int material_grey_850 = 2131624068;
    public static final int material_grey_900 = 2131624069;
    public static final int pay_black = 2131624070;
    public static final int pay_black_90 = 2131624071;
    public static final int pay_blue00 = 2131624072;
    /**
     * Breaks out to the upper run at 2131624156, between pay_blue00 at 2131624072 and pay_gray00
     * at 2131624073 in the lower run.
     */
    public static final int pay_blue_text_color = 2131624156;
    public static final int pay_gray00 = 2131624073;
    public static final int pay_gray01 = 2131624074;
    public static final int pay_gray02 = 2131624075;
    /**
     * The numbers do not follow the suffixes: no pay_gray03 is declared, so pay_gray02 is
     * 2131624075 and this field takes the very next value, 2131624076.
     */
    public static final int pay_gray04 = 2131624076;
    public static final int pay_gray06 = 2131624077;
    public static final int pay_gray07 = 2131624078;
    public static final int pay_gray08 = 2131624079;
    public static final int pay_gray09 = 2131624080;
    public static final int pay_gray10 = 2131624081;
    public static final int pay_gray11 = 2131624082;
    public static final int pay_gray12 = 2131624083;
    public static final int pay_gray13 = 2131624084;
    public static final int pay_gray14 = 2131624085;
    public static final int pay_green01 = 2131624086;
    public static final int pay_green02 = 2131624087;
    public static final int pay_line = 2131624088;
    public static final int pay_red00 = 2131624089;
    public static final int pay_red01 = 2131624090;
    /**
     * Upper run at 2131624157, leaving only the two switch_thumb_material entries above it in that
     * run.
     */
    public static final int pay_send_sms_btn_text = 2131624157;
    public static final int pay_top_bar_bg_color = 2131624091;
    public static final int pay_trans = 2131624092;
    public static final int pay_white = 2131624093;
    /**
     * The primary and secondary text variants from here on keep dark-then-light pairs, 2131624094
     * through 2131624107 across fourteen fields.
     */
    public static final int primary_dark_material_dark = 2131624094;
    public static final int primary_dark_material_light = 2131624095;
    public static final int primary_material_dark = 2131624096;
    public static final int primary_material_light = 2131624097;
    public static final int primary_text_default_material_dark = 2131624098;
    public static final int primary_text_default_material_light = 2131624099;
    public static final int primary_text_disabled_material_dark = 2131624100;
    public static final int primary_text_disabled_material_light = 2131624101;
    public static final int ripple_material_dark = 2131624102;
    public static final int ripple_material_light = 2131624103;
    public static final int secondary_text_default_material_dark = 2131624104;
    public static final int secondary_text_default_material_light = 2131624105;
    public static final int secondary_text_disabled_material_dark = 2131624106;
    public static final int secondary_text_disabled_material_light = 2131624107;
    /**
     * The three shadow names sort end, mid, start, which gives them 2131624108, 2131624109 and
     * 2131624110 in that order.
     */
    public static final int shadow_end_color = 2131624108;
    public static final int shadow_mid_color = 2131624109;
    public static final int shadow_start_color = 2131624110;
    public static final int share_dialog_white = 2131624111;
    public static final int share_image_bg = 2131624112;
    public static final int share_toast_bg_color = 2131624113;
    public static final int share_white = 2131624114;
    public static final int snackbar_background_color = 2131624115;
    public static final int status_bar = 2131624116;
    public static final int switch_thumb_disabled_material_dark = 2131624117;
    public static final int switch_thumb_disabled_material_light = 2131624118;
    /**
     * The last two upper-run values, 2131624158 and 2131624159, and the largest in the file; the
     * other switch_thumb names around them hold lower-run values 2131624117 to 2131624120.
     */
    public static final int switch_thumb_material_dark = 2131624158;
    public static final int switch_thumb_material_light = 2131624159;
    public static final int switch_thumb_normal_material_dark = 2131624119;
    public static final int switch_thumb_normal_material_light = 2131624120;
    /**
     * From here to the end the lower run continues without a gap, 2131624121 to 2131624128.
     */
    public static final int theme_body = 2131624121;
    public static final int top_bar = 2131624122;
    public static final int transparent = 2131624123;
    public static final int viewfinder_mask = 2131624124;
    public static final int wdb_black_10 = 2131624125;
    public static final int wdb_black_25 = 2131624126;
    public static final int wdb_black_60 = 2131624127;
    /**
     * Closes the lower run at 2131624128, exactly one below the first upper-run value, held by
     * abc_background_cache_hint_selector_material_dark.
     */
    public static final int wdb_share_dialog_white = 2131624128;

    /**
     * The public no-argument constructor does nothing, and an instance holds no state because
     * every member above is static; the constants are reached through the class name without one.
     */
    public R$color() {
    }
}
