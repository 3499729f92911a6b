/*
 * Maps agent status codes to the Chinese label and colour resource shown in list rows. The label
 * is also used in the transfer confirmation prompt.
 */
package com.fenvolin.lib.im.ui.customerservice;

import com.fenvolin.lib.im.R;

public class ServiceStatusFormatter {
    public static String getStatusText(int status, int subStatus){
        // Codes outside 1 to 5 leave the label empty.
        String text = "";
        switch (status) {
            case 1:
                text = "在线";
                break;
            case 2:
                text = "离开";
                break;
            case 3:
                text = "后台在线";
                break;
            case 4:
                text = "挂起";
                break;
            case 5:
                text = "不可用";
                break;
        }
        // Main status 1 with subStatus 2 takes the same label as status 4, replacing the status-1
        // label. No other subStatus value changes the text.
        if (status == 1 && subStatus == 2){
            text = "挂起";
        }
        return text;
    }

    public static int getStatusColor(int status){
        // Statuses 2 and 4 get their own colours, and every other code, including unknown ones,
        // gets im_preview_light.
        int color = R.color.im_preview_light;
        switch (status) {
            case 2:
                color = R.color.im_small_light_black;
                break;
            case 4:
                color = R.color.im_standar_color;
                break;
        }
        return color;
    }
}
