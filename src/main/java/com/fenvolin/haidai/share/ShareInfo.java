/*
 * Holds the content of one share plus its tracking parts. title, summary, imageUrl and targetUrl
 * bind to the JSON keys title, content, image and h5.
 */
package com.fenvolin.haidai.share;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenvolin.lib.share.BaseShareInfo;

public class ShareInfo
  extends BaseShareInfo
{
  public static String itemSource = "item!";
  public static String shopSource = "shop!";
  public static String topicSource = "topic!";
  public static String dynamicSource = "dynamic!";
  public static String lineSource = "line!";
  public static String searchSource = "search!";
  public static String topicDetailSource = "topicdetail!";
  public static String wxSource = "wx";
  public static String wxTimelineSource = "wxp";
  public static String qqFriendSource = "qfriend";
  public static String qzoneSource = "qzone";
  public static String defaultSource = "c";
  /**
   * Selects which analytics event ShareDialogCallback logs: 101 for item events, 100 for topic
   * events.
   */
  public int platform;
  /**
   * Joined with sourceChannel into the wfr link parameter; "NA" is replaced whenever method 1 to 5
   * is chosen.
   */
  public String sourcePrefix = "NA!";
  public String sourceChannel = "NA";
  @JSONField(name="title")
  public String title;
  @JSONField(name="content")
  public String summary;
  @JSONField(name="image")
  public String imageUrl;
  @JSONField(name="h5")
  public String targetUrl;
}
