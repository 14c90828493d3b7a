package mg.soinalastudio.alimanaka;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class dbutils {
    private static dbutils mostCurrent = new dbutils();

    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    public Common __c = null;

    /**
     * Copies the asset fileName into the app's internal files folder, replacing an existing copy
     * when ReplaceExisting is true, and returns that folder.
     */
    public static String _copydbfromassets(BA ba, String fileName, boolean replaceExisting) throws Exception {
        String targetDir = Common.File.getDirInternal();
        if (replaceExisting || !Common.File.Exists(targetDir, fileName)) {
            Common.File.Copy(Common.File.getDirAssets(), fileName, targetDir, fileName);
        }
        return targetDir;
    }
}
