/*
 * Holds eight named int constants and no behaviour; their values are the consecutive run
 * 2131296256 to 2131296263, handed out in an order unrelated to declaration order.
 */
package com.fenvolin.haidai;

public final class R$bool {
    public static final int abc_action_bar_embed_tabs = 2131296259;
    public static final int abc_action_bar_embed_tabs_pre_jb = 2131296257;
    public static final int abc_action_bar_expanded_action_views_exclusive = 2131296260;
    /**
     * Smallest value of the run though declared fourth, so callers must refer to each constant by
     * name, never by position.
     */
    public static final int abc_allow_stacked_button_bar = 2131296256;
    public static final int abc_config_actionMenuItemAllCaps = 2131296261;
    public static final int abc_config_allowActionMenuItemTextWithIcon = 2131296258;
    public static final int abc_config_closeDialogWhenTouchOutside = 2131296262;
    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131296263;

    public R$bool() {
    }
}
