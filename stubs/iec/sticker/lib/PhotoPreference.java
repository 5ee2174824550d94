/*
 * Stand-in for the maker's iec.sticker.lib, which can't be had: the package names of the chat apps
 * that MainActivity's chooser lists.
 */
package iec.sticker.lib;

public class PhotoPreference
{
	public static final String Package_Line = "jp.naver.line.android";
	public static final String Package_Whatsapp = "com.whatsapp";
	public static final String Package_WeChat = "com.tencent.mm";
	public static final String Package_Facebook_Message = "com.facebook.orca";
	public static final String Package_Viber = "com.viber.voip";
	public static final String Package_MessageMe = "com.littleinc.MessageMe";
	public static final String Package_KaKaoTalk = "com.kakao.talk";
	public static final String Package_ChatOn = "com.sec.chaton";
}
