package prefs;

/**
 * 旧名字：有的界面把偏好读写注入为 RwSharedPreferences，读写与 ShellRW 完全相同。
 */
public class RwSharedPreferences extends ShellRW {
}
