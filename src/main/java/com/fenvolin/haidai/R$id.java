/*
 * Holds one named int constant for each element identifier that the rest of the app can pass
 * wherever an int id is expected. The class has no methods and no state other than these values,
 * so nothing has to be called in any order. Every field is public, static and final with a literal
 * initializer, which makes each one a compile-time constant in Java. The compiler copies its value
 * straight into any code that reads it, and the field itself is never consulted at run time. The
 * numbers are fixed values tied to their names and must not be treated as positions, counts or
 * offsets.
 */
package com.fenvolin.haidai;

/**
 * Is final so it cannot be subclassed, and it only groups constants; callers read the fields
 * statically, for example R$id.title, and never need an instance. Fields are listed alphabetically
 * by name, but their values are not in that order: ablum_layout is 2131690574 while the next name,
 * about_logo_version, is 2131689668. A search over the values cannot rely on the declaration
 * order.
 */
public final class R$id
{
    /**
     * Despite the capitalized, class-like name, this is a plain int like every other field here. A
     * reference to R$id.HorizontalScrollView yields 2131690268 and has no link to any view type of
     * that name.
     */
    public static final int HorizontalScrollView = 2131690268;
    public static final int ablum_layout = 2131690574;
    public static final int ablumn_name = 2131690575;
    public static final int about_logo_version = 2131689668;
    public static final int about_version = 2131689670;
    public static final int account_info = 2131689926;
    public static final int account_pic = 2131689927;
    public static final int account_set = 2131689931;
    public static final int account_state = 2131689930;
    /**
     * Because each field is a compile-time constant, these values can be used directly as case
     * labels in a switch over an int id. The compiler rejects two labels with the same value in
     * one switch, so a collision between two names would show up there first.
     */
    public static final int action0 = 2131690723;
    public static final int action_bar = 2131689617;
    public static final int action_bar_activity_content = 2131689472;
    public static final int action_bar_container = 2131689616;
    public static final int action_bar_icon = 2131689639;
    public static final int action_bar_icon_view = 2131689712;
    public static final int action_bar_mycart = 2131689746;
    public static final int action_bar_right = 2131690911;
    public static final int action_bar_root = 2131689612;
    public static final int action_bar_share = 2131689748;
    public static final int action_bar_spinner = 2131689473;
    public static final int action_bar_subtitle = 2131689586;
    public static final int action_bar_title = 2131689585;
    public static final int action_bar_vertical_bar = 2131689713;
    public static final int action_context_bar = 2131689618;
    public static final int action_divider = 2131690727;
    public static final int action_menu_divider = 2131689474;
    public static final int action_menu_presenter = 2131689475;
    public static final int action_mode_bar = 2131689614;
    public static final int action_mode_bar_stub = 2131689613;
    public static final int action_mode_close_button = 2131689587;
    public static final int action_option = 2131690212;
    public static final int actionbar_btn_back = 2131689638;
    public static final int actionbar_more = 2131689761;
    public static final int actionbar_title = 2131689640;
    public static final int activity_chooser_view_content = 2131689588;
    public static final int activity_live_list = 2131690679;
    public static final int activity_my_live_no_permission = 2131690707;
    public static final int add = 2131690282;
    public static final int add_bank = 2131690818;
    public static final int add_bank_container = 2131690817;
    public static final int add_btn_big = 2131690133;
    public static final int add_btn_small = 2131690134;
    public static final int add_images_gridview = 2131689837;
    public static final int add_label = 2131690141;
    public static final int add_price_view = 2131690313;
    public static final int add_product_view = 2131690312;
    public static final int add_video_url_view = 2131689830;
    public static final int adviewpager = 2131690009;
    public static final int album_imgs_view = 2131689711;
    public static final int album_item__top_margin = 2131689715;
    public static final int album_item_imageView = 2131689716;
    public static final int album_item_yes_no = 2131689717;
    public static final int alertTitle = 2131689600;
    public static final int all_comment = 2131689826;
    public static final int all_comment_layout = 2131689825;
    public static final int already_or_add_collect = 2131690365;
    public static final int always = 2131689575;
    public static final int appIcon = 2131689779;
    public static final int arrow = 2131689764;
    public static final int arrow_right1 = 2131690819;
    public static final int arrow_right2 = 2131690822;
    public static final int arrow_to_right_icon = 2131690842;
    public static final int atTV = 2131690605;
    public static final int auth_bank_list = 2131690772;
    public static final int authenticated_banks_name = 2131690840;
    public static final int authenticated_signal_arrow = 2131690841;
    public static final int auto_focus = 2131689476;
    public static final int back = 2131690062;
    public static final int back_icon = 2131689739;
    public static final int back_icon1 = 2131689731;
    public static final int back_icon2 = 2131689735;
    public static final int back_top = 2131689723;
    public static final int bank_detail_fragment_container = 2131690736;
    public static final int bank_icon = 2131690754;
    public static final int bank_icon_container = 2131690753;
    public static final int bank_list = 2131690816;
    public static final int bank_name = 2131690755;
    public static final int bank_number = 2131690757;
    public static final int bank_type = 2131690756;
    public static final int baojia_empty_view = 2131690307;
    public static final int baojia_text = 2131689767;
    public static final int baoyou = 2131690185;
    public static final int baoyou_left = 2131690320;
    public static final int baoyou_right = 2131690337;
    public static final int bar_bottom = 2131690529;
    public static final int base_info_view = 2131689786;
    public static final int bd_webview = 2131690242;
    public static final int beginning = 2131689573;
    public static final int bottom = 2131689528;
    public static final int bottom_Shadow = 2131690206;
    public static final int bottom_bar = 2131689649;
    public static final int bottom_layout = 2131690496;
    public static final int bottom_list = 2131690126;
    public static final int bottom_qiugou_btn_view = 2131689990;
    public static final int bottom_view = 2131690060;
    public static final int brandDescriptionTV = 2131689726;
    public static final int brandLogoIV = 2131689724;
    public static final int brandNameTV = 2131689725;
    public static final int broken_line = 2131689823;
    public static final int btn_back = 2131690500;
    public static final int btn_bind_new_card = 2131690824;
    public static final int btn_cancel = 2131690766;
    public static final int btn_card_effect_duration_notice = 2131690792;
    public static final int btn_card_owner_notice = 2131690783;
    public static final int btn_card_security_code_notice = 2131690795;
    public static final int btn_dir = 2131689645;
    public static final int btn_more = 2131690540;
    public static final int btn_more_redtag = 2131690541;
    public static final int btn_next_step = 2131690801;
    public static final int btn_ok = 2131690502;
    public static final int btn_owner_id_number_notice = 2131690787;
    public static final int btn_phone_number_notice = 2131690798;
    public static final int btn_picture = 2131690551;
    public static final int btn_press_to_speak = 2131690533;
    public static final int btn_preview = 2131689646;
    public static final int btn_recommend_product = 2131690548;
    public static final int btn_recommend_product_image = 2131690549;
    public static final int btn_recommend_product_redtag = 2131690550;
    public static final int btn_refresh = 2131690503;
    public static final int btn_reload = 2131690100;
    public static final int btn_retry = 2131690877;
    public static final int btn_send = 2131690542;
    public static final int btn_send_sms_code = 2131690839;
    public static final int btn_set_mode_keyboard = 2131690532;
    public static final int btn_set_mode_voice = 2131690531;
    public static final int btn_share = 2131690504;
    public static final int btn_share2copy = 2131690470;
    public static final int btn_share2friend_group = 2131689841;
    public static final int btn_share2qq = 2131689844;
    public static final int btn_share2qzone = 2131689843;
    public static final int btn_share2weixin = 2131689842;
    public static final int btn_shortcut_message = 2131690545;
    public static final int btn_submit = 2131690767;
    public static final int btn_take_picture = 2131690552;
    public static final int btn_top_bar_back = 2131690865;
    public static final int btn_video = 2131690554;
    public static final int buttonPanel = 2131689595;
    public static final int button_contact_binding = 2131690774;
    public static final int buy = 2131690214;
    public static final int buyer_attentions_num = 2131689953;
    public static final int buyer_attentions_num_txt = 2131689954;
    public static final int buyer_cart_num = 2131689949;
    public static final int buyer_cart_num_txt = 2131689950;
    public static final int buyer_collect_num = 2131689951;
    public static final int buyer_collect_num_txt = 2131689952;
    public static final int by_height = 2131689583;
    public static final int by_width = 2131689584;
    public static final int camera = 2131689655;
    public static final int cancel = 2131689729;
    public static final int cancel_action = 2131690724;
    public static final int cancel_view = 2131689768;
    public static final int capture_scanresult_nodata_text = 2131690900;
    public static final int card_txt_nav_bar = 2131690408;
    public static final int cart_image_1 = 2131689975;
    public static final int cart_image_2 = 2131689976;
    public static final int cart_image_3 = 2131689977;
    public static final int cart_image_view = 2131689974;
    public static final int cart_num = 2131689972;
    public static final int cart_right_arrow = 2131689978;
    public static final int cart_view = 2131689964;
    public static final int cart_view_text = 2131689971;
    public static final int cart_view_text_view = 2131689970;
    public static final int category_custom_search_cancel = 2131690359;
    public static final int category_custom_search_edit = 2131690358;
    public static final int category_custom_search_view = 2131690357;
    public static final int cb_check = 2131689651;
    public static final int cb_origin = 2131689650;
    public static final int cbx_choose = 2131690700;
    public static final int cca_for_buyer = 2131689948;
    public static final int cca_for_seller = 2131689963;
    public static final int center = 2131689551;
    public static final int centerCrop = 2131689566;
    public static final int centerInside = 2131689567;
    public static final int center_horizontal = 2131689552;
    public static final int center_vertical = 2131689553;
    public static final int chargeByWeight = 2131689850;
    public static final int checkbox = 2131689609;
    public static final int checkbox_agree = 2131690129;
    public static final int checked = 2131690587;
    public static final int china_reference = 2131690228;
    public static final int china_reference_price = 2131690226;
    public static final int chronometer = 2131690729;
    public static final int circle = 2131689563;
    public static final int clearbtn = 2131689857;
    public static final int clearbut = 2131689683;
    public static final int click_remove = 2131689477;
    public static final int clickimg = 2131689694;
    public static final int clip = 2131690059;
    public static final int clip_horizontal = 2131689554;
    public static final int clip_vertical = 2131689555;
    public static final int close = 2131690272;
    public static final int code = 2131689674;
    public static final int collapseActionView = 2131689576;
    public static final int collect = 2131690210;
    public static final int collectLayout = 2131690437;
    public static final int collectTV = 2131690438;
    public static final int collect_animation = 2131690205;
    public static final int collect_del_title = 2131689727;
    public static final int collect_item_left = 2131689879;
    public static final int collect_item_left_sold_out = 2131689891;
    public static final int collect_item_num = 2131689981;
    public static final int collect_item_right = 2131689892;
    public static final int collect_item_right_sold_out = 2131689904;
    public static final int collect_product = 2131690211;
    public static final int collect_shop = 2131690121;
    public static final int collect_shop_num = 2131689984;
    public static final int collect_shop_sold_out = 2131690435;
    public static final int collect_shop_text = 2131690122;
    public static final int collect_sold_view_left = 2131689884;
    public static final int collect_sold_view_right = 2131689897;
    public static final int collect_topic = 2131690477;
    public static final int collect_topic_text = 2131690478;
    public static final int comment_bar = 2131689784;
    public static final int comment_layout = 2131689740;
    public static final int comment_list = 2131689824;
    public static final int comment_logo = 2131689813;
    public static final int comment_more = 2131690193;
    public static final int comment_outside = 2131689743;
    public static final int comment_txt = 2131689822;
    public static final int complete = 2131690580;
    public static final int connect_seller = 2131690209;
    public static final int contact = 2131690304;
    public static final int contactNameIV = 2131690112;
    public static final int contactPhotoIV = 2131690110;
    public static final int contact_shop = 2131690119;
    public static final int contact_shop_text = 2131690120;
    public static final int contact_view = 2131690208;
    public static final int container = 2131689671;
    /**
     * The container1 to container4 values are 2131690394, 2131690397, 2131690400 and 2131690403, a
     * step of 3 and not 1. The ht_navBar_img and ht_navBar_txt entries fill the gaps: img1 is
     * 2131690395 and txt1 is 2131690396. Code must not compute containerN as container1 plus N
     * minus 1. It should list the named constants in an array instead.
     */
    public static final int container1 = 2131690394;
    public static final int container2 = 2131690397;
    public static final int container3 = 2131690400;
    public static final int container4 = 2131690403;
    public static final int container_bind_new_card = 2131690823;
    public static final int container_card_info = 2131690780;
    public static final int container_card_owner = 2131690803;
    public static final int container_card_type = 2131690777;
    public static final int container_content = 2131690835;
    public static final int container_credit_card_info = 2131690789;
    public static final int container_pay_type = 2131690843;
    public static final int content = 2131689647;
    public static final int contentPanel = 2131689601;
    public static final int contentTV = 2131690114;
    public static final int content_header = 2131690220;
    public static final int content_textview = 2131690290;
    public static final int count = 2131690260;
    public static final int countDown = 2131690629;
    public static final int count_title = 2131690258;
    public static final int country = 2131689673;
    public static final int country_and_region = 2131689672;
    public static final int country_list = 2131690367;
    public static final int country_name = 2131689744;
    public static final int create_new_product_view = 2131689838;
    public static final int create_time = 2131690296;
    public static final int custom = 2131689607;
    public static final int customPanel = 2131689606;
    public static final int custom_search_back = 2131690362;
    public static final int custom_search_cancel = 2131690355;
    public static final int custom_search_clean = 2131690354;
    public static final int custom_search_edit = 2131690353;
    public static final int custom_search_string = 2131690363;
    public static final int custom_search_view = 2131690352;
    public static final int cv_crop_image = 2131689641;
    public static final int datePicker = 2131690704;
    public static final int date_picker = 2131690474;
    public static final int date_view = 2131690349;
    public static final int debug_settings = 2131690377;
    public static final int decode = 2131689478;
    public static final int decode_failed = 2131689479;
    public static final int decode_succeeded = 2131689480;
    public static final int decor_content_parent = 2131689615;
    public static final int default_activity_button = 2131689591;
    public static final int defaultad = 2131689720;
    public static final int del = 2131689728;
    public static final int del_dynamic_msg = 2131689769;
    public static final int del_selected = 2131689737;
    public static final int del_selected_text = 2131689738;
    public static final int des_mj = 2131690201;
    public static final int description = 2131689782;
    public static final int description_price_parent = 2131690222;
    public static final int detail_message = 2131690773;
    public static final int disableHome = 2131689533;
    public static final int discountTV = 2131690159;
    public static final int discountVoucherRec = 2131689707;
    public static final int dismiss_imgeview = 2131690379;
    public static final int disturbIV = 2131690606;
    public static final int divider = 2131689817;
    public static final int divider1 = 2131689810;
    public static final int divider2 = 2131690285;
    public static final int dlg_btn_view = 2131690758;
    public static final int dlg_left_btn = 2131690761;
    public static final int dlg_right_btn = 2131690762;
    public static final int done = 2131690311;
    public static final int down_white_space_1 = 2131690035;
    public static final int down_white_space_2 = 2131690039;
    public static final int drag_handle = 2131689481;
    public static final int dropdown_item_name = 2131689776;
    public static final int dropdown_item_select_img = 2131689777;
    public static final int dynamicTopicName = 2131689836;
    public static final int dynamic_comment = 2131689814;
    public static final int dynamic_description = 2131689793;
    public static final int dynamic_tab = 2131690439;
    public static final int dynamic_topic_des = 2131689848;
    public static final int dynamic_topic_img = 2131689847;
    public static final int edit = 2131689733;
    public static final int edit_card_number = 2131690806;
    public static final int edit_card_owner = 2131690782;
    public static final int edit_card_security_code = 2131690794;
    public static final int edit_comment = 2131689742;
    public static final int edit_invisible_anchor = 2131690775;
    public static final int edit_owner_id_number = 2131690786;
    public static final int edit_phone_number = 2131690797;
    public static final int edit_query = 2131689619;
    public static final int edit_self_info = 2131690414;
    public static final int edit_sms_code = 2131690838;
    public static final int edit_view = 2131690089;
    public static final int editor_label = 2131690140;
    public static final int editor_nickname = 2131689856;
    public static final int editor_recommend = 2131689860;
    public static final int editor_signature = 2131689878;
    public static final int editor_video = 2131689861;
    public static final int edittext_layout = 2131690535;
    public static final int edt_search = 2131690661;
    public static final int empty_image = 2131690308;
    public static final int empty_info_view = 2131690116;
    public static final int empty_text = 2131689973;
    public static final int encode_failed = 2131689482;
    public static final int encode_succeeded = 2131689483;
    public static final int end = 2131689556;
    public static final int end_padder = 2131690733;
    public static final int end_time = 2131690138;
    public static final int end_time_view = 2131690137;
    public static final int enterAlways = 2131689540;
    public static final int enterAlwaysCollapsed = 2131689541;
    public static final int enter_shop = 2131689755;
    public static final int enter_shop_dynamic = 2131689987;
    public static final int enter_shop_live = 2131689988;
    public static final int enter_shop_promotion = 2131689989;
    public static final int enter_user_info = 2131689924;
    public static final int errorParent = 2131690099;
    public static final int errorView = 2131690825;
    public static final int et_sendmessage = 2131690536;
    public static final int exitUntilCollapsed = 2131689542;
    public static final int expand_activities_button = 2131689589;
    public static final int expand_collapse = 2131689484;
    public static final int expandable_text = 2131689485;
    public static final int expanded_menu = 2131689608;
    public static final int fans_num = 2131690415;
    /**
     * fav1 to fav5 happen to be consecutive (2131690196 to 2131690200), but nothing in the class
     * enforces this. Iterating over the five by adding 1 to fav1 would break silently as soon as
     * any of these values changes, so an explicit array of the five names is the robust form.
     */
    public static final int fav1 = 2131690196;
    public static final int fav2 = 2131690197;
    public static final int fav3 = 2131690198;
    public static final int fav4 = 2131690199;
    public static final int fav5 = 2131690200;
    public static final int favoriteNumTV = 2131690426;
    public static final int feeDes = 2131689862;
    public static final int feeDesTxt = 2131689863;
    public static final int fill = 2131689557;
    public static final int fill_horizontal = 2131689558;
    public static final int fill_vertical = 2131689559;
    public static final int finish = 2131690645;
    public static final int first_line_space = 2131690364;
    public static final int fitCenter = 2131689568;
    public static final int fitEnd = 2131689569;
    public static final int fitStart = 2131689570;
    public static final int fitXY = 2131689571;
    public static final int fixed = 2131689580;
    public static final int flag = 2131690051;
    public static final int fly_preview_image_view = 2131690625;
    public static final int focusCrop = 2131689572;
    public static final int footer_bar = 2131689644;
    public static final int forget_pwd_container = 2131690887;
    public static final int forgetpassword = 2131689686;
    public static final int fqa = 2131690374;
    public static final int fragment_container = 2131690314;
    public static final int freeShip = 2131689849;
    public static final int freeShipEditor = 2131689852;
    public static final int freeShipLayout = 2131689851;
    public static final int fry_ablum_image = 2131690586;
    public static final int fry_chat_container = 2131690057;
    public static final int fry_contactPhotoIV = 2131690600;
    public static final int fry_image = 2131690583;
    public static final int fry_source_imageview = 2131690557;
    public static final int gallery = 2131690064;
    public static final int gallery_text = 2131690284;
    public static final int go_home = 2131689705;
    public static final int good_seller_header = 2131689772;
    public static final int good_seller_mode_title = 2131690001;
    public static final int good_seller_more = 2131689774;
    public static final int good_seller_title = 2131689773;
    public static final int goto_back = 2131690494;
    public static final int goto_back_view = 2131689999;
    public static final int goto_buy = 2131690456;
    public static final int goto_product = 2131690068;
    public static final int goto_product_view = 2131690298;
    public static final int goto_qiugou = 2131689996;
    public static final int goto_shop = 2131690123;
    public static final int goto_shop_text = 2131690124;
    public static final int gridLayout = 2131690378;
    public static final int gridRecyclerView = 2131689846;
    public static final int gridview = 2131689643;
    public static final int gridview_brand = 2131689918;
    public static final int gridview_category = 2131689916;
    public static final int groupNameTV = 2131690150;
    public static final int h5_fragment_container = 2131690743;
    public static final int h5_title_bar = 2131690740;
    public static final int head_img_view = 2131690446;
    public static final int headerView = 2131690149;
    public static final int header_view = 2131690293;
    public static final int hiddenview = 2131690516;
    public static final int home = 2131689486;
    public static final int homeAsUp = 2131689534;
    public static final int home_good_seller_view = 2131690014;
    public static final int home_operation_view = 2131690010;
    public static final int home_seller_viewpager = 2131690015;
    public static final int hourDelivery = 2131689872;
    public static final int hourLabelView = 2131689875;
    public static final int hourLayout = 2131689874;
    public static final int how_to_buy = 2131690239;
    public static final int ht_app_logo = 2131689669;
    public static final int ht_buyer_coupon_view = 2131689943;
    public static final int ht_collect_product = 2131689980;
    public static final int ht_collect_product_view = 2131689979;
    public static final int ht_collect_shop = 2131689983;
    public static final int ht_collect_shop_view = 2131689982;
    public static final int ht_dy_video_img = 2131689798;
    public static final int ht_dy_video_view = 2131689797;
    public static final int ht_fav_view = 2131689803;
    public static final int ht_fourGrids_img1 = 2131690390;
    public static final int ht_fourGrids_img2 = 2131690391;
    public static final int ht_fourGrids_img3 = 2131690392;
    public static final int ht_fourGrids_img4 = 2131690393;
    public static final int ht_fragment_container = 2131689706;
    public static final int ht_goto_toplic_list = 2131690473;
    public static final int ht_item_flag = 2131690152;
    public static final int ht_item_flag_view = 2131690151;
    public static final int ht_meipai_help = 2131689829;
    public static final int ht_meipai_url_check_info = 2131689832;
    public static final int ht_my_bank_card = 2131689985;
    /**
     * ht_navBar_img1 through ht_navBar_img4 are 2131690395, 2131690398, 2131690401 and 2131690404.
     * Each is one above the matching containerN and one below the matching ht_navBar_txtN. This
     * interleaving only reflects the current values; callers must still name each constant.
     */
    public static final int ht_navBar_img1 = 2131690395;
    public static final int ht_navBar_img2 = 2131690398;
    public static final int ht_navBar_img3 = 2131690401;
    public static final int ht_navBar_img4 = 2131690404;
    public static final int ht_navBar_txt1 = 2131690396;
    public static final int ht_navBar_txt2 = 2131690399;
    public static final int ht_navBar_txt3 = 2131690402;
    public static final int ht_navBar_txt4 = 2131690405;
    public static final int ht_new_dynamic_layout = 2131689815;
    public static final int ht_new_dynamic_tip = 2131689816;
    public static final int ht_opration_img1 = 2131690043;
    public static final int ht_opration_img2 = 2131690045;
    public static final int ht_publish_image_item = 2131689845;
    public static final int ht_recent_contact_container = 2131690058;
    public static final int ht_report_textview = 2131690265;
    public static final int ht_seller_coupon_view = 2131689966;
    public static final int ht_shop_video_view = 2131690090;
    public static final int ht_spline_view = 2131690044;
    public static final int ht_start_btn = 2131690147;
    public static final int icon = 2131689593;
    public static final int id_chat_bottom_cover = 2131690555;
    public static final int ifRoom = 2131689577;
    public static final int im_chat_no_message_container = 2131690570;
    public static final int im_choose_status_container = 2131690584;
    public static final int im_custom_service_name = 2131690595;
    public static final int im_custom_service_status = 2131690596;
    public static final int im_edit_shortcut_message_change_content = 2131690646;
    public static final int im_edit_shortcut_message_change_num = 2131690647;
    public static final int im_id_application_note = 2131689487;
    public static final int im_id_audio_length = 2131689488;
    public static final int im_id_audio_readed = 2131690527;
    public static final int im_id_audio_root = 2131689489;
    public static final int im_id_custom_service_list = 2131690593;
    public static final int im_id_fail_status = 2131689490;
    public static final int im_id_group_accept = 2131689491;
    public static final int im_id_group_description = 2131689492;
    public static final int im_id_group_tip = 2131689493;
    public static final int im_id_group_title = 2131689494;
    public static final int im_id_group_username = 2131689495;
    public static final int im_id_list_container = 2131690607;
    public static final int im_id_loadingVG = 2131689496;
    public static final int im_id_loading_view = 2131690594;
    public static final int im_id_msg_audio = 2131689497;
    public static final int im_id_msg_content = 2131689498;
    public static final int im_id_official_arrow = 2131690617;
    public static final int im_id_official_content = 2131690616;
    public static final int im_id_official_pager_container = 2131690615;
    public static final int im_id_official_pic = 2131690621;
    public static final int im_id_official_pic_container = 2131690619;
    public static final int im_id_official_picture = 2131690618;
    public static final int im_id_official_text = 2131690620;
    public static final int im_id_photo = 2131689499;
    public static final int im_id_picture = 2131689500;
    public static final int im_id_picture_reload = 2131690634;
    public static final int im_id_productName = 2131690635;
    public static final int im_id_product_img = 2131689501;
    public static final int im_id_product_info = 2131689502;
    public static final int im_id_product_name = 2131689503;
    public static final int im_id_product_price = 2131689504;
    public static final int im_id_productlink = 2131689505;
    public static final int im_id_progress = 2131689506;
    public static final int im_id_sendProduct = 2131690636;
    public static final int im_id_sending_status = 2131689507;
    public static final int im_id_shop_name = 2131689508;
    public static final int im_id_timestamp = 2131689509;
    public static final int im_img_chat_no_message = 2131690571;
    public static final int im_left_shortcut_message_item = 2131690649;
    public static final int im_listview_header = 2131690572;
    public static final int im_ly_bottom_container = 2131690640;
    public static final int im_multi_image_item_imageview = 2131690610;
    public static final int im_multi_image_preview_viewpager = 2131690611;
    public static final int im_preview_action_bar = 2131690623;
    public static final int im_preview_checked = 2131690622;
    public static final int im_preview_finish = 2131690624;
    public static final int im_right_shortcut_message_item = 2131690651;
    public static final int im_rly_custom_dialog_content = 2131690588;
    public static final int im_rly_shortcut_message_bottom = 2131690642;
    public static final int im_shortcut_message_content = 2131690650;
    public static final int im_shortcut_message_delete = 2131690655;
    public static final int im_shortcut_message_edit = 2131690653;
    public static final int im_shortcut_message_listview = 2131690641;
    public static final int im_shortcut_message_loading = 2131690648;
    public static final int im_tv_custom_dialog_content = 2131690589;
    public static final int im_tv_custom_dialog_negative = 2131690591;
    public static final int im_tv_custom_dialog_positive = 2131690592;
    public static final int im_tv_list_no_message_desc = 2131690609;
    public static final int im_tv_shortcut_message_add = 2131690644;
    public static final int im_tv_shortcut_message_add_img = 2131690643;
    public static final int im_tv_shortcut_message_error = 2131690638;
    public static final int im_v_custom_dialog_divider = 2131690590;
    public static final int image = 2131689590;
    public static final int imageView = 2131690081;
    public static final int imageView1 = 2131689721;
    public static final int imageView11 = 2131690144;
    public static final int imageView12 = 2131690145;
    public static final int imageView13 = 2131690146;
    public static final int imageView_layout = 2131690143;
    public static final int image_add_done = 2131689714;
    public static final int image_del = 2131690066;
    public static final int image_del_view = 2131690065;
    public static final int image_down_1 = 2131690033;
    public static final int image_down_2 = 2131690037;
    public static final int image_down_3 = 2131690041;
    public static final int image_shadow = 2131690288;
    /**
     * The image_up_1 to image_up_3 values step by 4 (2131690022, 2131690026, 2131690030).
     * item_view_up_N, price_up_N and up_white_space_N sit between them: item_view_up_1 is
     * 2131690021 and price_up_1 is 2131690023. There is no up_white_space_3, so index arithmetic
     * across these groups would also fail at the third slot.
     */
    public static final int image_up_1 = 2131690022;
    public static final int image_up_2 = 2131690026;
    public static final int image_up_3 = 2131690030;
    public static final int images = 2131690576;
    public static final int images_parent = 2131690217;
    public static final int img = 2131690263;
    public static final int img_back = 2131690678;
    public static final int img_close = 2131690692;
    public static final int img_collect = 2131690216;
    public static final int img_cover = 2131690669;
    public static final int img_create_live = 2131690681;
    public static final int img_goods = 2131690701;
    public static final int img_goods_close = 2131690698;
    public static final int img_header = 2131690709;
    public static final int img_header_photo = 2131690689;
    public static final int img_record = 2131690710;
    public static final int img_reverse_camera = 2131690691;
    public static final int img_see_more_discount = 2131690237;
    public static final int img_share = 2131690215;
    public static final int img_share_moment = 2131690718;
    public static final int img_share_wechat = 2131690719;
    public static final int img_shortcut_message = 2131690546;
    public static final int img_shortcut_message_redtag = 2131690547;
    public static final int img_start_live = 2131690695;
    public static final int img_two_column1 = 2131690406;
    public static final int img_two_column2 = 2131690407;
    public static final int img_user_icon = 2131690248;
    public static final int img_user_logo = 2131690422;
    public static final int img_user_tag = 2131689789;
    public static final int imgs_2 = 2131690453;
    public static final int imgs_3 = 2131690449;
    public static final int immutableTagName = 2131689834;
    public static final int index_name = 2131689745;
    public static final int indicator = 2131689719;
    public static final int info = 2131690732;
    public static final int is_good_seller = 2131690054;
    public static final int is_recommend = 2131689821;
    public static final int itemBody = 2131690273;
    public static final int item_address = 2131689946;
    public static final int item_bg = 2131690093;
    public static final int item_bg_meng = 2131690082;
    public static final int item_body = 2131689820;
    public static final int item_card_owner = 2131690781;
    public static final int item_content = 2131690109;
    public static final int item_create_time = 2131689802;
    public static final int item_credit_card_cvv_number = 2131690793;
    public static final int item_credit_card_validate_time = 2131690790;
    public static final int item_delete = 2131689807;
    public static final int item_first_white_space = 2131690019;
    public static final int item_goto_product = 2131689795;
    public static final int item_id_number = 2131690785;
    public static final int item_image = 2131689827;
    public static final int item_images_gridview = 2131689796;
    public static final int item_join_daigou = 2131690372;
    public static final int item_left = 2131690315;
    public static final int item_location_logo = 2131689800;
    public static final int item_location_text = 2131689801;
    public static final int item_msg_content = 2131689908;
    public static final int item_msg_dynamic_logo = 2131689906;
    public static final int item_msg_time = 2131689909;
    public static final int item_msg_user_logo = 2131689905;
    public static final int item_msg_user_name = 2131689907;
    public static final int item_price = 2131690436;
    public static final int item_product_price = 2131689794;
    public static final int item_recommendation = 2131689791;
    public static final int item_right = 2131690332;
    public static final int item_share = 2131689808;
    public static final int item_shop_collect = 2131689792;
    public static final int item_shop_comment = 2131689805;
    public static final int item_shop_comment_txt = 2131689806;
    public static final int item_shop_logo = 2131689787;
    public static final int item_shop_name = 2131689788;
    public static final int item_touch_helper_previous_elevation = 2131689510;
    public static final int item_view = 2131690181;
    public static final int item_view_bg = 2131690092;
    /**
     * The down group follows the same 4-wide pattern, starting at item_view_down_1 = 2131690032
     * and ending at price_down_3 = 2131690042. As in the up group, down_white_space exists only
     * for slots 1 and 2.
     */
    public static final int item_view_down_1 = 2131690032;
    public static final int item_view_down_2 = 2131690036;
    public static final int item_view_down_3 = 2131690040;
    public static final int item_view_up = 2131690020;
    public static final int item_view_up_1 = 2131690021;
    public static final int item_view_up_2 = 2131690025;
    public static final int item_view_up_3 = 2131690029;
    public static final int item_zan = 2131689804;
    public static final int items_gridview = 2131689812;
    public static final int iv_bank_logo = 2131690844;
    public static final int iv_cover = 2131689656;
    public static final int iv_dialog_img = 2131690764;
    public static final int iv_emoticons_checked = 2131690538;
    public static final int iv_emoticons_normal = 2131690537;
    public static final int iv_expression = 2131690632;
    public static final int iv_folder_check = 2131689659;
    public static final int iv_thumb = 2131689660;
    public static final int iv_user_head = 2131690292;
    public static final int join = 2131690213;
    public static final int kd_root = 2131689511;
    public static final int key_board_delete = 2131690863;
    public static final int key_board_number = 2131690851;
    /**
     * key_board_number0 is 2131690862, which is higher than key_board_number1 (2131690852), so the
     * digit in the name does not order the values. The steps are also uneven. 2 is 2131690853, but
     * 3 is 2131690855, because key_board_number_container1 takes 2131690854. Likewise 6 is
     * 2131690859 because key_board_number_container2 takes 2131690858. Mapping a pressed id back
     * to a digit needs an explicit table, not subtraction.
     */
    public static final int key_board_number0 = 2131690862;
    public static final int key_board_number1 = 2131690852;
    public static final int key_board_number2 = 2131690853;
    public static final int key_board_number3 = 2131690855;
    public static final int key_board_number4 = 2131690856;
    public static final int key_board_number5 = 2131690857;
    public static final int key_board_number6 = 2131690859;
    public static final int key_board_number7 = 2131690860;
    public static final int key_board_number8 = 2131690861;
    /**
     * key_board_number_container (2131690850) and key_board_number (2131690851) sit just below the
     * digit ids, and key_board_delete is 2131690863, just above key_board_number0. A range check
     * such as "between key_board_number1 and key_board_number8" would therefore wrongly include
     * both container ids, so each digit constant has to be listed explicitly.
     */
    public static final int key_board_number_container = 2131690850;
    public static final int key_board_number_container1 = 2131690854;
    public static final int key_board_number_container2 = 2131690858;
    public static final int key_items = 2131690864;
    public static final int label_del = 2131690080;
    public static final int label_title = 2131690079;
    public static final int label_txt = 2131690243;
    public static final int label_view = 2131690083;
    public static final int launch_product_query = 2131689512;
    public static final int layout_aspect = 2131690685;
    public static final int layout_bottom = 2131690696;
    public static final int layout_bottom_bar = 2131690664;
    public static final int layout_convert_conversation = 2131690553;
    public static final int layout_custom = 2131690910;
    public static final int layout_fragment_container = 2131690752;
    public static final int layout_goods = 2131690693;
    public static final int layout_interaction = 2131690687;
    public static final int layout_live = 2131689940;
    public static final int layout_live_goods = 2131690676;
    public static final int layout_loading = 2131690902;
    public static final int layout_menu = 2131689919;
    public static final int layout_no_network = 2131690904;
    public static final int layout_retry = 2131690905;
    public static final int layout_start_time = 2131690673;
    public static final int layout_text = 2131690907;
    public static final int layout_view = 2131690291;
    public static final int left = 2131689560;
    public static final int left_view = 2131690303;
    public static final int lib_analyse_notification = 2131690659;
    public static final int lib_fb_contact_header = 2131690509;
    public static final int lib_fb_conversation_contact_entry = 2131690513;
    public static final int lib_fb_conversation_header = 2131690512;
    public static final int lib_fb_conversation_list_wrapper = 2131690515;
    public static final int lib_fb_devReply_content = 2131690519;
    public static final int lib_fb_reply_content_wrapper = 2131690517;
    public static final int lib_fb_reply_list = 2131690520;
    public static final int lib_fb_send = 2131690518;
    public static final int lib_fb_userReply_content = 2131690523;
    public static final int lib_update_content = 2131689513;
    public static final int lib_update_id_cancel = 2131689514;
    public static final int lib_update_id_close = 2131690658;
    public static final int lib_update_id_ok = 2131689515;
    public static final int lib_update_id_title = 2131690656;
    public static final int lib_update_img = 2131690657;
    public static final int line = 2131690514;
    public static final int line1 = 2131690728;
    public static final int line3 = 2131690731;
    public static final int line_bottom = 2131690207;
    public static final int line_card_owner = 2131690805;
    public static final int line_h = 2131690759;
    public static final int line_space = 2131690469;
    public static final int line_v = 2131690760;
    public static final int list = 2131690568;
    public static final int listMode = 2131689530;
    public static final int list_item = 2131689592;
    public static final int list_pick_bankcard = 2131690836;
    public static final int listview = 2131689722;
    public static final int listview_bg = 2131690002;
    public static final int listview_comment = 2131690192;
    public static final int listview_good_seller = 2131689775;
    public static final int listview_product_sale = 2131690269;
    public static final int listview_shopping_live = 2131690460;
    public static final int live_activity_choose_goods = 2131690660;
    public static final int live_activity_create_live = 2131690668;
    public static final int live_activity_push_stream = 2131690683;
    public static final int live_address = 2131690139;
    public static final int live_bg = 2131690132;
    public static final int live_layout = 2131690684;
    public static final int live_list_view = 2131690125;
    public static final int ll_btn_container = 2131690544;
    public static final int ll_face_container = 2131690543;
    public static final int llayout_shop_discount = 2131690234;
    public static final int loadProgressTV = 2131690613;
    public static final int load_icon = 2131689753;
    public static final int load_progress = 2131689754;
    public static final int load_status = 2131690608;
    public static final int loading = 2131690526;
    public static final int loading_info_view = 2131689923;
    public static final int loading_layout = 2131690361;
    public static final int loading_msg = 2131690578;
    public static final int loading_view = 2131689752;
    public static final int loadingimg = 2131689635;
    public static final int loadinginfoview = 2131689708;
    public static final int loadingparent = 2131690097;
    public static final int loadtv = 2131690098;
    public static final int location = 2131689799;
    public static final int locationImg = 2131689992;
    public static final int locationImg_left = 2131689889;
    public static final int locationImg_right = 2131689902;
    public static final int locationTV = 2131690055;
    public static final int locationTV_left = 2131689890;
    public static final int locationTV_right = 2131689903;
    public static final int location_left_view = 2131689888;
    public static final int location_right_view = 2131689901;
    public static final int location_view = 2131690164;
    public static final int lock = 2131690061;
    public static final int login = 2131689938;
    public static final int login_enter = 2131689911;
    public static final int login_enter_view = 2131689910;
    public static final int login_enter_view_dismiss = 2131689912;
    public static final int login_info = 2131689933;
    public static final int login_logout_view = 2131689936;
    public static final int login_pic = 2131689929;
    public static final int login_success_view = 2131689986;
    public static final int loginbut = 2131689685;
    public static final int logout = 2131690376;
    public static final int ly_bar_container = 2131689637;
    public static final int ly_loading_container = 2131690577;
    public static final int ly_send_info_container = 2131690603;
    public static final int manage = 2131690639;
    public static final int manage_password_container = 2131690820;
    public static final int manage_payment_password = 2131690821;
    public static final int mask = 2131689661;
    public static final int maxDaysEditor = 2131689859;
    public static final int media_actions = 2131690726;
    public static final int menu = 2131690582;
    public static final int menu_layout = 2131690581;
    public static final int message = 2131689763;
    public static final int messageTV = 2131690103;
    public static final int message_count = 2131689751;
    public static final int message_count_all = 2131689955;
    public static final int message_count_delivery = 2131689960;
    public static final int message_count_receiving = 2131689962;
    public static final int message_count_topay = 2131689958;
    public static final int message_icon = 2131689750;
    public static final int message_info = 2131689998;
    public static final int message_info_big = 2131689997;
    public static final int message_view = 2131689749;
    public static final int messagetv = 2131689636;
    public static final int middle = 2131689574;
    public static final int minDaysEditor = 2131689858;
    public static final int mini = 2131689565;
    public static final int mlg_umeng_fb_save = 2131690511;
    public static final int mobile = 2131689675;
    public static final int model = 2131690280;
    public static final int modify_prompt = 2131690810;
    public static final int modify_pwd_container = 2131690886;
    public static final int modify_pwd_fragment_container = 2131690737;
    public static final int more = 2131690047;
    public static final int multiply = 2131689546;
    public static final int my_bank_card = 2131690490;
    public static final int my_bank_fragment_container = 2131690738;
    public static final int my_bank_layout = 2131690815;
    public static final int my_bank_title_bar = 2131690734;
    public static final int my_dynamic = 2131689941;
    public static final int myaccount_fqa = 2131689947;
    public static final int mycart_count = 2131689747;
    public static final int mycart_image = 2131690142;
    public static final int name = 2131689771;
    public static final int name_mj = 2131690195;
    public static final int name_title = 2131690257;
    public static final int name_view = 2131690194;
    public static final int networkStatuslayout = 2131690614;
    public static final int never = 2131689578;
    public static final int new_product_horizontalScrollView = 2131690018;
    public static final int new_products_header = 2131690016;
    public static final int new_products_mode_title = 2131690017;
    public static final int next = 2131690063;
    public static final int nickname = 2131690488;
    public static final int noDataParent = 2131690101;
    public static final int none = 2131689535;
    public static final int normal = 2131689531;
    public static final int noticeTV = 2131690428;
    public static final int numTip = 2131690441;
    public static final int numTip_close = 2131690444;
    public static final int numTip_icon = 2131690442;
    public static final int numTip_txt = 2131690443;
    public static final int ok = 2131690278;
    public static final int ok_parent = 2131690277;
    public static final int okbut = 2131689676;
    public static final int old_topic_list = 2131690472;
    public static final int old_topic_view = 2131690471;
    public static final int operation_images_gridview = 2131690046;
    public static final int order_all = 2131689956;
    public static final int order_more = 2131690261;
    public static final int order_record_title = 2131690191;
    public static final int order_title = 2131689939;
    public static final int order_to_delivery = 2131689959;
    public static final int order_to_pay = 2131689957;
    public static final int order_to_receive = 2131689961;
    public static final int pager = 2131689696;
    public static final int parallax = 2131689544;
    public static final int parent = 2131690901;
    public static final int parentPanel = 2131689597;
    public static final int parent_container = 2131689680;
    public static final int password = 2131689682;
    public static final int password_set_fragment_container = 2131690748;
    public static final int password_set_skip = 2131690747;
    public static final int password_set_title_bar = 2131690746;
    public static final int passwordet = 2131689691;
    public static final int pay_btn_back = 2131690735;
    public static final int pay_btn_close = 2131690742;
    public static final int pay_btn_confirm_dialog_next_step = 2131690884;
    public static final int pay_complete = 2131689704;
    public static final int pay_divider = 2131690741;
    public static final int pay_h5_webview = 2131690830;
    public static final int pay_img_confirm_dialog_close = 2131690882;
    public static final int pay_info = 2131689698;
    public static final int pay_key_board = 2131690814;
    public static final int pay_merge_payment_arrow_right = 2131690871;
    public static final int pay_merge_payment_bank_logo_iv = 2131690872;
    public static final int pay_merge_payment_message_text = 2131690867;
    public static final int pay_merge_payment_original_price_text = 2131690869;
    public static final int pay_merge_payment_pay_type_container = 2131690870;
    public static final int pay_merge_payment_pay_type_info_text = 2131690874;
    public static final int pay_merge_payment_pay_type_name_text = 2131690873;
    public static final int pay_merge_payment_sum_text = 2131690868;
    public static final int pay_modify_container = 2131690809;
    public static final int pay_password_confirm_prompt = 2131690827;
    public static final int pay_password_input = 2131690812;
    public static final int pay_password_input_confirm = 2131690828;
    public static final int pay_password_input_trains = 2131690811;
    public static final int pay_password_set_ensure = 2131690829;
    public static final int pay_password_set_prompt = 2131690826;
    public static final int pay_result_address = 2131689702;
    public static final int pay_result_fragment_container = 2131690745;
    public static final int pay_result_icon = 2131690831;
    public static final int pay_result_in_progress = 2131690832;
    public static final int pay_result_in_progress_prompt = 2131690833;
    public static final int pay_result_name = 2131689700;
    public static final int pay_result_phone = 2131689701;
    public static final int pay_result_refresh = 2131690834;
    public static final int pay_result_title_bar = 2131690744;
    public static final int pay_text_confirm_dialog_title = 2131690883;
    public static final int pay_type_info = 2131690846;
    public static final int pay_type_name = 2131690845;
    public static final int photo_view = 2131690167;
    public static final int pic = 2131690072;
    public static final int pic_product = 2131690301;
    public static final int picture = 2131690221;
    public static final int pin = 2131689545;
    public static final int play = 2131690524;
    public static final int play_btn = 2131690495;
    public static final int play_time = 2131690497;
    public static final int playing = 2131690525;
    public static final int power_price = 2131690225;
    public static final int preview = 2131690579;
    public static final int previewIV = 2131690597;
    public static final int preview_view = 2131689632;
    public static final int price = 2131690070;
    public static final int priceEditor = 2131689855;
    public static final int priceTV = 2131690157;
    public static final int priceTV_left = 2131690326;
    public static final int priceTV_right = 2131690343;
    public static final int price_down_1 = 2131690034;
    public static final int price_down_2 = 2131690038;
    public static final int price_down_3 = 2131690042;
    public static final int price_edit = 2131689839;
    public static final int price_formerly = 2131690227;
    public static final int price_info = 2131690069;
    public static final int price_info_left = 2131690170;
    public static final int price_info_right = 2131690173;
    public static final int price_layout = 2131690224;
    public static final int price_layout_parent = 2131690223;
    public static final int price_product = 2131690299;
    public static final int price_up_1 = 2131690023;
    public static final int price_up_2 = 2131690027;
    public static final int price_up_3 = 2131690031;
    public static final int prodoct_description = 2131690219;
    public static final int productName = 2131690154;
    public static final int productNameTV = 2131690155;
    public static final int productNameTV_left = 2131690325;
    public static final int productNameTV_right = 2131690342;
    public static final int productPhotoIV = 2131690153;
    public static final int productPhotoIVSoldout = 2131690188;
    public static final int productPhotoIV_left = 2131690317;
    public static final int productPhotoIV_left_soldout = 2131690321;
    public static final int productPhotoIV_right = 2131690334;
    public static final int productPhotoIV_right_soldout = 2131690338;
    public static final int productPhotoIV_view = 2131690182;
    public static final int productPhotoTV = 2131690356;
    public static final int productPhotoTV1 = 2131690450;
    public static final int productPhotoTV1_2 = 2131690454;
    public static final int productPhotoTV2 = 2131690451;
    public static final int productPhotoTV2_2 = 2131690455;
    public static final int productPhotoTV3 = 2131690452;
    public static final int productPhoto_parentview = 2131690187;
    public static final int productPhoto_parentview_left = 2131690316;
    public static final int productPhoto_parentview_right = 2131690333;
    public static final int productSale = 2131690179;
    public static final int productSaleStatus = 2131690086;
    public static final int productSaleStatus_left = 2131690323;
    public static final int productSaleStatus_right = 2131690340;
    public static final int product_cur_price = 2131690275;
    public static final int product_detail_collect_num_new = 2131690229;
    public static final int product_detail_collected_num = 2131690163;
    public static final int product_detail_collected_num_left = 2131690331;
    public static final int product_detail_collected_num_right = 2131690348;
    public static final int product_detail_content = 2131690204;
    public static final int product_detail_images = 2131690240;
    public static final int product_detail_images_title = 2131690218;
    public static final int product_detail_sold_num = 2131690162;
    public static final int product_detail_sold_num_left = 2131690328;
    public static final int product_detail_sold_num_right = 2131690345;
    public static final int product_img = 2131690271;
    public static final int product_img_left = 2131689882;
    public static final int product_img_left_view = 2131689881;
    public static final int product_img_right = 2131689895;
    public static final int product_img_right_view = 2131689894;
    public static final int product_img_view = 2131690448;
    public static final int product_info = 2131690189;
    public static final int product_info_left = 2131690324;
    public static final int product_info_right = 2131690341;
    public static final int product_info_view = 2131690067;
    public static final int product_item_price_layout = 2131690156;
    public static final int product_item_price_layout_left = 2131690175;
    public static final int product_item_price_layout_right = 2131690177;
    public static final int product_name_left = 2131689886;
    public static final int product_name_right = 2131689899;
    public static final int product_parent = 2131690270;
    public static final int product_price_left = 2131689887;
    public static final int product_price_right = 2131689900;
    public static final int product_ref_price_left = 2131690176;
    public static final int product_ref_price_right = 2131690178;
    public static final int product_sale_collect_info = 2131690161;
    public static final int product_sale_collect_info_left = 2131690330;
    public static final int product_sale_collect_info_right = 2131690347;
    public static final int product_sale_header = 2131690266;
    public static final int product_sale_limit = 2131690180;
    public static final int product_sale_list = 2131690011;
    public static final int product_sale_mode_title = 2131690267;
    public static final int product_sale_time = 2131690233;
    public static final int product_sale_view = 2131690230;
    public static final int product_sale_viewpager = 2131690012;
    public static final int product_soldnum_left = 2131689885;
    public static final int product_soldnum_right = 2131689898;
    public static final int product_status = 2131690085;
    public static final int product_status_left = 2131690322;
    public static final int product_status_right = 2131690339;
    public static final int product_title = 2131690274;
    public static final int progress = 2131689654;
    public static final int progressBar = 2131690722;
    public static final int progress_bar = 2131689783;
    public static final int progress_circular = 2131689516;
    public static final int progress_horizontal = 2131689517;
    public static final int progress_text = 2131689780;
    public static final int progressbg = 2131689634;
    public static final int ptr_classic_header_rotate_view = 2131689665;
    public static final int ptr_classic_header_rotate_view_header_last_update = 2131689664;
    public static final int ptr_classic_header_rotate_view_header_text = 2131689662;
    public static final int ptr_classic_header_rotate_view_header_title = 2131689663;
    public static final int ptr_classic_header_rotate_view_progressbar = 2131689666;
    public static final int ptr_layout = 2131690680;
    public static final int publish_btn = 2131689757;
    public static final int publish_btn_list = 2131690127;
    public static final int publish_btn_view = 2131690000;
    public static final int publish_name = 2131690309;
    public static final int publish_num = 2131690310;
    public static final int publish_time = 2131690306;
    public static final int publish_view = 2131689756;
    public static final int pulltozoom_listview = 2131690244;
    public static final int pushSWitchIV = 2131690369;
    public static final int pwd_manage_fragment_container = 2131690739;
    public static final int qiugou_btn = 2131689991;
    public static final int qiugou_description = 2131690300;
    public static final int qiugou_done = 2131690294;
    public static final int quit = 2131689518;
    public static final int radio = 2131689611;
    public static final int rank_count = 2131690168;
    public static final int read_count = 2131690096;
    public static final int realtabcontent = 2131690104;
    public static final int recTimeDes = 2131689867;
    public static final int recTimeDesTxt = 2131689868;
    public static final int receiving_message = 2131689699;
    public static final int recommend_gridview = 2131690264;
    public static final int recording = 2131690628;
    public static final int recordingRoot = 2131690627;
    public static final int recording_container = 2131690569;
    public static final int recording_hint = 2131690630;
    public static final int recording_hint_red = 2131690631;
    public static final int rectangle = 2131689564;
    public static final int recycler_view = 2131690663;
    public static final int recycler_view_goods = 2131690699;
    public static final int recycler_view_interaction = 2131690688;
    public static final int ref_price = 2131690071;
    public static final int refer_price_edit = 2131690262;
    public static final int referencePriceTV = 2131690158;
    public static final int referencePriceTV_left = 2131690327;
    public static final int referencePriceTV_right = 2131690344;
    public static final int referencePriceVG = 2131690160;
    public static final int referencePriceVG_left = 2131690329;
    public static final int referencePriceVG_right = 2131690346;
    public static final int reference_price_left = 2131690171;
    public static final int reference_price_right = 2131690174;
    public static final int refresh = 2131690507;
    public static final int register = 2131689937;
    public static final int registerbut = 2131689684;
    public static final int repasswordet = 2131689692;
    public static final int resendtv = 2131689690;
    public static final int restart_preview = 2131689519;
    public static final int return_scan_result = 2131689520;
    public static final int right = 2131689561;
    public static final int right_del_im_view = 2131690295;
    public static final int rl_bottom = 2131690530;
    public static final int rl_picture = 2131690637;
    public static final int rlayout_buyer_coupon_view = 2131689942;
    public static final int rlayout_coupon_bg = 2131690073;
    public static final int rlayout_seller_coupon_view = 2131689965;
    public static final int rlayout_shop_location = 2131690246;
    public static final int rly_im_message_container = 2131690598;
    public static final int rly_im_message_content = 2131690602;
    public static final int rly_im_message_image = 2131690599;
    public static final int rly_im_shortcut_message_delete = 2131690654;
    public static final int rly_im_shortcut_message_edit = 2131690652;
    public static final int rly_more_container = 2131690539;
    public static final int root_layout = 2131690528;
    public static final int root_scrollview = 2131690368;
    public static final int rootview = 2131689718;
    public static final int row_recv_pic = 2131690633;
    public static final int sale_mode = 2131690231;
    public static final int sale_remain_text = 2131690232;
    public static final int screen = 2131689547;
    public static final int screen_content = 2131689828;
    public static final int scroll = 2131689543;
    public static final int scrollIndicatorDown = 2131689605;
    public static final int scrollIndicatorUp = 2131689602;
    public static final int scrollView = 2131689603;
    public static final int scrollView1 = 2131689687;
    public static final int scrollView_content = 2131689914;
    public static final int scrollable = 2131689581;
    public static final int scrollview = 2131690279;
    public static final int sdk_key_board = 2131690849;
    public static final int sdk_password_dialog_close = 2131690879;
    public static final int sdk_password_dialog_container = 2131690878;
    public static final int sdk_password_dialog_title = 2131690880;
    public static final int sdk_password_input_view = 2131690881;
    public static final int sdk_paytype_dialog_cancel = 2131690896;
    public static final int sdk_paytype_dialog_list = 2131690899;
    public static final int sdk_paytype_dialog_title = 2131690897;
    public static final int sdk_paytype_dialog_title_container = 2131690895;
    public static final int sdk_sms_dialog_code = 2131690891;
    public static final int sdk_sms_dialog_send_again = 2131690894;
    public static final int sdk_sms_dialog_telephone_message = 2131690889;
    public static final int sdk_sms_dialog_time_container = 2131690890;
    public static final int sdk_sms_dialog_time_count = 2131690893;
    public static final int sdk_sms_dialog_time_split = 2131690892;
    public static final int sdk_sms_dialog_title = 2131690888;
    public static final int sdk_warn_dialog_title = 2131690763;
    public static final int search_badge = 2131689621;
    public static final int search_bar = 2131689620;
    public static final int search_book_contents_failed = 2131689521;
    public static final int search_book_contents_succeeded = 2131689522;
    public static final int search_brand_view = 2131689917;
    public static final int search_button = 2131689622;
    public static final int search_category_view = 2131689915;
    public static final int search_close_btn = 2131689627;
    public static final int search_country_fragment_container = 2131690360;
    public static final int search_edit = 2131689760;
    public static final int search_edit_frame = 2131689623;
    public static final int search_edit_shop_detail = 2131690389;
    public static final int search_go_btn = 2131689629;
    public static final int search_icon = 2131689759;
    public static final int search_icon_shop_detail = 2131690388;
    public static final int search_mag_icon = 2131689624;
    public static final int search_plate = 2131689625;
    public static final int search_src_text = 2131689626;
    public static final int search_suggestion_clean = 2131690351;
    public static final int search_suggestion_clean_view = 2131690350;
    public static final int search_view = 2131689758;
    public static final int search_view_shop_detail = 2131690387;
    public static final int search_voice_btn = 2131689630;
    public static final int seekbar = 2131690499;
    public static final int select_dialog_listview = 2131689631;
    public static final int select_left = 2131689883;
    public static final int select_right = 2131689896;
    public static final int selected_view = 2131689523;
    public static final int seller_cart_num = 2131689969;
    public static final int seller_item_view = 2131690003;
    public static final int seller_location_img = 2131690006;
    public static final int seller_location_name = 2131690007;
    public static final int seller_logo = 2131690004;
    public static final int seller_name = 2131690005;
    public static final int seller_note = 2131690008;
    public static final int seller_reply = 2131690203;
    public static final int send_comment = 2131689741;
    public static final int send_fail_status = 2131690604;
    public static final int servicebut = 2131689679;
    public static final int set = 2131690476;
    public static final int settings = 2131689762;
    public static final int share = 2131690457;
    public static final int shengming = 2131690128;
    public static final int shipTimeDes = 2131689864;
    public static final int shipTimeDesTxt = 2131689866;
    public static final int shipTimeTitle = 2131689865;
    public static final int shopBGIV = 2131690445;
    public static final int shopContactInfoVG = 2131690427;
    public static final int shopLogoIV = 2131690088;
    public static final int shopLogoIV_bg = 2131689928;
    public static final int shopNameTV = 2131690423;
    public static final int shopSubNameTV = 2131690447;
    public static final int shop_auth = 2131690252;
    public static final int shop_auth_view = 2131690380;
    public static final int shop_category_item = 2131690421;
    public static final int shop_collect = 2131690431;
    public static final int shop_collected_num = 2131690434;
    public static final int shop_detail_layout = 2131690250;
    public static final int shop_detail_toolbar = 2131690386;
    public static final int shop_dynamic = 2131690440;
    /**
     * shop_grade_1 to shop_grade_5 are currently consecutive, 2131690416 to 2131690420. Code that
     * turns a grade into an id should still index an array built from these five names, so a
     * change to any one value cannot shift the others.
     */
    public static final int shop_grade_1 = 2131690416;
    public static final int shop_grade_2 = 2131690417;
    public static final int shop_grade_3 = 2131690418;
    public static final int shop_grade_4 = 2131690419;
    public static final int shop_grade_5 = 2131690420;
    public static final int shop_grade_view = 2131690251;
    public static final int shop_im = 2131690297;
    public static final int shop_img = 2131690049;
    public static final int shop_info = 2131690118;
    public static final int shop_info_view = 2131690087;
    public static final int shop_live_readcount = 2131690084;
    public static final int shop_location = 2131690254;
    public static final int shop_location_map = 2131690247;
    public static final int shop_location_view = 2131690385;
    public static final int shop_logo = 2131689770;
    public static final int shop_logo_view = 2131690048;
    public static final int shop_name = 2131690053;
    public static final int shop_name_view = 2131690052;
    public static final int shop_notice_content = 2131690255;
    public static final int shop_other_info_view = 2131690117;
    public static final int shop_parent = 2131690245;
    public static final int shop_recommend_note = 2131690056;
    public static final int shop_recommendation = 2131689785;
    public static final int shop_sale_collect_info = 2131690432;
    public static final int shop_sold_num = 2131690433;
    public static final int shop_v = 2131690050;
    public static final int shop_video_img = 2131690091;
    public static final int shop_warrant = 2131690253;
    public static final int shop_warrant_view = 2131690383;
    public static final int shopping_live = 2131690013;
    public static final int shopping_live_header = 2131690458;
    public static final int shopping_live_item = 2131690461;
    public static final int shopping_live_item_img = 2131690463;
    public static final int shopping_live_item_img_parent = 2131690462;
    public static final int shopping_live_item_subtitle = 2131690465;
    public static final int shopping_live_item_title = 2131690464;
    public static final int shopping_live_mode_title = 2131690459;
    public static final int shopping_strategy_images = 2131690241;
    public static final int shortcut = 2131689610;
    public static final int showCustom = 2131689536;
    public static final int showHome = 2131689537;
    public static final int showTitle = 2131689538;
    public static final int show_all = 2131690256;
    public static final int sign_txt = 2131690489;
    public static final int snackbar_action = 2131690506;
    public static final int snackbar_text = 2131690505;
    public static final int soldNumTV = 2131690425;
    public static final int sold_out_meng = 2131690186;
    public static final int source_layout = 2131690556;
    public static final int source_order_layout = 2131690558;
    public static final int source_order_orderid = 2131690560;
    public static final int source_order_orderstatus = 2131690564;
    public static final int source_order_ordertime = 2131690563;
    public static final int source_order_recipient = 2131690562;
    public static final int source_orderid_lable = 2131690559;
    public static final int source_product_layout = 2131690565;
    public static final int source_product_price = 2131690567;
    public static final int source_product_title = 2131690566;
    public static final int source_recipient_lable = 2131690561;
    public static final int spaceTV = 2131690370;
    public static final int spacer = 2131689596;
    public static final int spile_line = 2131689913;
    public static final int spinner1 = 2131689993;
    public static final int spinner2 = 2131689994;
    public static final int spinner3 = 2131689995;
    public static final int spinner_tag = 2131689833;
    public static final int splash_img = 2131690467;
    public static final int split = 2131690898;
    public static final int split_action_bar = 2131689524;
    public static final int split_line1 = 2131690276;
    public static final int src_atop = 2131689548;
    public static final int src_in = 2131689549;
    public static final int src_over = 2131689550;
    public static final int start = 2131689562;
    public static final int startBtn = 2131690148;
    public static final int start_time = 2131690136;
    public static final int start_time_view = 2131690135;
    public static final int state = 2131690289;
    public static final int status = 2131690585;
    public static final int status_bar_latest_event_content = 2131690725;
    public static final int stock = 2131690283;
    public static final int stock_edit = 2131689840;
    public static final int sub = 2131690281;
    public static final int submit_area = 2131689628;
    public static final int support_banks_close = 2131690749;
    public static final int support_banks_list = 2131690750;
    public static final int support_banks_loading = 2131690751;
    public static final int support_banks_name = 2131690847;
    public static final int support_banks_type = 2131690848;
    public static final int surface_view = 2131690686;
    public static final int switch_shop_setting_tax = 2131689869;
    public static final int switch_shop_setting_ticket = 2131689870;
    public static final int switch_shop_setting_video = 2131689871;
    public static final int tabMode = 2131689532;
    public static final int tab_layout = 2131689697;
    public static final int tab_layout_topic_header = 2131690484;
    public static final int tab_title = 2131690468;
    public static final int tabdesc = 2131690105;
    public static final int tabimg = 2131690106;
    public static final int table_title_view = 2131690190;
    public static final int tabnew_message = 2131690108;
    public static final int tabnew_message_tip = 2131690107;
    public static final int tabparent = 2131689695;
    public static final int tagStr = 2131689835;
    public static final int tag_photowall_item = 2131689525;
    public static final int templateContainer = 2131690430;
    public static final int text = 2131690508;
    public static final int text2 = 2131690730;
    public static final int textSpacerNoButtons = 2131689604;
    public static final int textView = 2131690381;
    public static final int textView1 = 2131689678;
    public static final int textView2 = 2131690384;
    public static final int textView3 = 2131690382;
    public static final int text_bankcard_owner_info_error = 2131690788;
    public static final int text_bind_bankcard_tips = 2131690802;
    public static final int text_card_effect_duration = 2131690791;
    public static final int text_card_info_error = 2131690779;
    public static final int text_card_owner = 2131690804;
    public static final int text_card_type = 2131690778;
    public static final int text_commission_tips = 2131690807;
    public static final int text_creditcard_info_error = 2131690796;
    public static final int text_dialog_context = 2131690765;
    public static final int text_enter_bankcard_info_tips = 2131690776;
    public static final int text_error_tips = 2131690876;
    public static final int text_id_type = 2131690784;
    public static final int text_network_error = 2131690875;
    public static final int text_pay_bankcard_title = 2131690885;
    public static final int text_phone_number_error = 2131690799;
    public static final int text_send_sms_code_tips = 2131690837;
    public static final int text_supported_bankcard = 2131690808;
    public static final int text_top_bar_title = 2131690866;
    public static final int text_user_agreement = 2131690800;
    public static final int time = 2131690095;
    public static final int timePicker = 2131690721;
    public static final int timeTV = 2131690113;
    public static final int time_info_bg = 2131690094;
    public static final int time_mj = 2131690202;
    public static final int time_picker = 2131690475;
    public static final int time_title = 2131690259;
    public static final int tip_image = 2131690626;
    public static final int tipview = 2131690102;
    public static final int title = 2131689594;
    public static final int title1 = 2131689732;
    public static final int title2 = 2131689736;
    public static final int titleBar = 2131690573;
    public static final int title_template = 2131689599;
    public static final int title_view = 2131689693;
    public static final int titleparent = 2131690366;
    public static final int to_baojia = 2131689766;
    public static final int to_camera = 2131689709;
    public static final int to_cancle = 2131690487;
    public static final int to_gallery = 2131689710;
    public static final int to_meipai_video = 2131690286;
    public static final int to_shop_products = 2131689765;
    public static final int toolbar = 2131689652;
    public static final int top = 2131689529;
    public static final int topLine = 2131690612;
    public static final int topPanel = 2131689598;
    public static final int top_action_bar = 2131689730;
    public static final int top_action_bar_edit = 2131689734;
    public static final int top_bar = 2131689642;
    public static final int top_info_view = 2131690302;
    public static final int top_layout = 2131690493;
    public static final int top_margin_space = 2131690166;
    public static final int top_margin_space_left = 2131690169;
    public static final int top_margin_space_right = 2131690172;
    public static final int top_margin_view_left = 2131689880;
    public static final int top_margin_view_right = 2131689893;
    public static final int top_sort_view = 2131689921;
    public static final int top_spline_view = 2131690130;
    public static final int top_view = 2131689920;
    public static final int topicDes = 2131690479;
    public static final int topicDynamicGallary = 2131689819;
    public static final int topicDynamicList = 2131689818;
    public static final int topic_des = 2131690485;
    public static final int topic_description = 2131690483;
    public static final int topic_img = 2131690480;
    public static final int topic_status = 2131690482;
    public static final int topic_street_container = 2131690486;
    public static final int topic_title = 2131690481;
    public static final int totalNumTV = 2131690424;
    public static final int total_time = 2131690498;
    public static final int totop_view = 2131689922;
    public static final int tuijian = 2131690165;
    public static final int tv_add_cover = 2131690670;
    public static final int tv_all_goods = 2131690697;
    public static final int tv_anchor = 2131690705;
    public static final int tv_cancel = 2131690665;
    public static final int tv_china_time = 2131690675;
    public static final int tv_content = 2131690717;
    public static final int tv_des = 2131690501;
    public static final int tv_end = 2131690713;
    public static final int tv_folder_name = 2131689657;
    public static final int tv_goods = 2131690694;
    public static final int tv_goods_desc = 2131690702;
    public static final int tv_goods_num = 2131690667;
    public static final int tv_goods_price = 2131690703;
    public static final int tv_image_count = 2131689658;
    public static final int tv_is_end = 2131690682;
    public static final int tv_live_description = 2131690672;
    public static final int tv_live_goods = 2131690677;
    public static final int tv_live_info = 2131690690;
    public static final int tv_live_title = 2131690671;
    public static final int tv_loading_tip = 2131690903;
    public static final int tv_message = 2131690706;
    public static final int tv_open_live = 2131690708;
    public static final int tv_press_to_speak = 2131690534;
    public static final int tv_retry = 2131690906;
    public static final int tv_search = 2131690662;
    public static final int tv_share = 2131690711;
    public static final int tv_share_cancel = 2131690720;
    public static final int tv_start_live = 2131690716;
    public static final int tv_start_time = 2131690674;
    public static final int tv_sure = 2131690666;
    public static final int tv_text_tip = 2131690908;
    public static final int tv_text_tip2 = 2131690909;
    public static final int tv_time = 2131690715;
    public static final int tv_title = 2131690714;
    public static final int tv_waiting = 2131690712;
    public static final int txt_buyer_coupon = 2131689944;
    public static final int txt_buyer_coupon_num = 2131689945;
    public static final int txt_buyer_sign = 2131689935;
    public static final int txt_coupon_end_time = 2131690078;
    public static final int txt_coupon_full = 2131690076;
    public static final int txt_coupon_reduce = 2131690074;
    public static final int txt_coupon_shop_name = 2131690075;
    public static final int txt_coupon_start_time = 2131690077;
    public static final int txt_discount1 = 2131690235;
    public static final int txt_discount2 = 2131690236;
    public static final int txt_discount_threshold = 2131690411;
    public static final int txt_discount_time = 2131690412;
    public static final int txt_discount_title = 2131690413;
    public static final int txt_discount_value = 2131690410;
    public static final int txt_divider_for_discount = 2131690429;
    public static final int txt_divider_for_label = 2131690238;
    public static final int txt_nav_bar = 2131690409;
    public static final int txt_recommend = 2131690131;
    public static final int txt_seller_coupon = 2131689967;
    public static final int txt_seller_coupon_num = 2131689968;
    public static final int txt_seller_self_recommend = 2131689934;
    public static final int txt_user_location = 2131690249;
    public static final int txt_user_tag = 2131689790;
    public static final int umeng_analyse_app = 2131689778;
    public static final int umeng_analyse_notification = 2131689781;
    public static final int umeng_fb_contact_info = 2131690510;
    public static final int umeng_fb_list_reply_header = 2131690521;
    public static final int umeng_fb_reply_date = 2131690522;
    public static final int unreadCountTV = 2131690111;
    public static final int unreadStatusTV = 2131690601;
    public static final int up = 2131689526;
    public static final int up_logo = 2131689811;
    public static final int up_user = 2131689809;
    public static final int up_white_space_1 = 2131690024;
    public static final int up_white_space_2 = 2131690028;
    public static final int update = 2131690373;
    public static final int upper_layout = 2131690492;
    public static final int useLogo = 2131689539;
    public static final int user_info_view = 2131689925;
    public static final int user_name = 2131690305;
    public static final int user_name_tag = 2131689932;
    public static final int user_register_lisence = 2131689677;
    public static final int user_service_agreement = 2131690375;
    public static final int username = 2131689681;
    public static final int verTV = 2131690466;
    public static final int vertifyet = 2131689689;
    public static final int vertifyparent = 2131689688;
    public static final int video_url_edit = 2131689831;
    public static final int video_view = 2131690491;
    public static final int view_offset_helper = 2131689527;
    public static final int view_order = 2131689703;
    public static final int viewfinder_view = 2131689633;
    public static final int viewpager = 2131689648;
    public static final int wd_web_view = 2131689653;
    public static final int webview = 2131690115;
    public static final int weekDelivery = 2131689873;
    public static final int weekLabelView = 2131689877;
    public static final int weekLayout = 2131689876;
    public static final int weightEditor = 2131689854;
    public static final int weightPriceLayout = 2131689853;
    /**
     * The four wheel ids are not in name order by value: wheel_month is 2131690768, wheel_year
     * 2131690769, wheel_left 2131690770 and wheel_right 2131690771. Matching a wheel to the data
     * it shows must go by constant name, not by relative value.
     */
    public static final int wheel_left = 2131690770;
    public static final int wheel_month = 2131690768;
    public static final int wheel_right = 2131690771;
    public static final int wheel_year = 2131690769;
    public static final int wifiSWitchIV = 2131690371;
    public static final int withText = 2131689579;
    public static final int wording = 2131689667;
    public static final int wrap_content = 2131689582;
    public static final int wrapper = 2131690287;
    public static final int wrong_prompt = 2131690813;
    public static final int zhekou = 2131690184;
    public static final int zhekou_baoyou_left_view = 2131690318;
    public static final int zhekou_baoyou_right_view = 2131690335;
    public static final int zhekou_baoyou_view = 2131690183;
    public static final int zhekou_left = 2131690319;
    public static final int zhekou_right = 2131690336;

    /**
     * The public no-argument constructor does nothing, and an instance carries no state, because
     * every field is static. Reading a constant field like these does not trigger initialization
     * of the class, so this constructor and any class loading have no effect on the values callers
     * see.
     */
    public R$id()
    {
    }
}
