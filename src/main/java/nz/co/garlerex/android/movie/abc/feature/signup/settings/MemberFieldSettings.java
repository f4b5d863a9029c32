package nz.co.garlerex.android.movie.abc.feature.signup.settings;

import java.util.List;

/**
 * Which member fields the loyalty forms show and require, as the loyalty server sends them
 * (GET RESTLoyalty.svc/member/fieldsettings).
 */
public class MemberFieldSettings {
    public static final String PASSWORD = "Password";

    public List<MemberFieldSetting> Fields;

    /**
     * The setting of the named field, or null when the server sent none for it.
     */
    public MemberFieldSetting getFieldSetting(String name) {
        if (Fields != null) {
            for (MemberFieldSetting field : Fields) {
                if (name.equalsIgnoreCase(field.Name)) {
                    return field;
                }
            }
        }
        return null;
    }

    public static class MemberFieldSetting {
        public String Name;
        public boolean IsVisible;
        public boolean IsMandatory;
        /** Longest text the field takes; null or 0 for no limit. */
        public Integer MaxLength;
    }
}
