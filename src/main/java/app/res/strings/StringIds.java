/*
 * Holds integer identifiers for text resources as public static final int fields, with no methods.
 * Fields with a literal initializer are compile-time constants, so other classes copy their values
 * into their own bytecode when compiled. The four blank finals at the end are instead read from
 * this class at run time, after its static initializer has run.
 */
package app.res.strings;

/**
 * 资源id常量类
 */
public final class StringIds {

    /**
     * Values ascend in the fields' alphabetical order, often by one between neighbours, e.g.
     * 2131689488 here to 2131689491 at abc_action_mode_done.
     */
    public static final int abc_action_bar_home_description = 2131689488;

    public static final int abc_action_bar_up_description = 2131689489;

    public static final int abc_action_menu_overflow_description = 2131689490;

    public static final int abc_action_mode_done = 2131689491;

    public static final int abc_activity_chooser_view_see_all = 2131689492;



    public static final int abc_activitychooserview_choose_application = 2131689493;

    public static final int abc_capital_off = 2131689494;

    public static final int abc_capital_on = 2131689495;



    public static final int abc_search_hint = 2131689506;

    public static final int abc_searchview_description_clear = 2131689507;

    public static final int abc_searchview_description_query = 2131689508;

    public static final int abc_searchview_description_search = 2131689509;

    public static final int abc_searchview_description_submit = 2131689510;

    public static final int abc_searchview_description_voice = 2131689511;

    public static final int abc_shareactionprovider_share_with = 2131689512;

    public static final int abc_shareactionprovider_share_with_application = 2131689513;

    public static final int abc_toolbar_collapse_description = 2131689514;

    public static final int app_name = 2131689567;

    public static final int ijkplayer_dummy = 2131689854;

    public static final int jump_ad = 2131689888;

    public static final int  no_net = 2131690025;

    /**
     * This is a blank final, so the compiler requires exactly one assignment, made in the static
     * block below. Because it is not a constant variable, it cannot serve as a switch case label.
     */
    public static final int no_url;

    public static final int search_menu_title = 2131690287;

    public static final int status_bar_notification_info_overflow = 2131690377;

    /**
     * Like no_url, these three fields get their values in the static block, where they take the
     * consecutive values 2131690394 to 2131690396.
     */
    public static final int tips_not_wifi;

    public static final int tips_not_wifi_cancel;

    public static final int tips_not_wifi_confirm;

    // Assigned at class initialization, so these are not compile-time constants
    static {
        no_url = 2131690031;
        tips_not_wifi = 2131690394;
        tips_not_wifi_cancel = 2131690395;
        tips_not_wifi_confirm = 2131690396;
    }

}
