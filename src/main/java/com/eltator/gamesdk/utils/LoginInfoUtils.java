/*
 * Stores saved login accounts as a JSON list in one file, read and written whole with Gson. Every
 * change reads the full list, edits it and writes it all back, so the file order is the order the
 * list shows.
 */
package com.eltator.gamesdk.utils;

import android.content.Context;

import com.eltator.gamesdk.net.model.LoginInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The accounts saved on the device, as JSON in one file under the app's external files. */
public final class LoginInfoUtils {

    /**
     * getExternalFilesDir(null) is the app's own directory on external storage; the file name is
     * fixed.
     */
    private static File file(Context context) {
        return new File(context.getExternalFilesDir(null), "eltator_accounts.json");
    }

    public static List<LoginInfo> getLoginInfos(Context context) {
        // A missing file throws FileNotFoundException, an IOException, so the caller gets an empty
        // list.
        try (FileReader in = new FileReader(file(context))) {
            List<LoginInfo> infos = new Gson().fromJson(in, new TypeToken<List<LoginInfo>>() {
            }.getType());
            // Gson returns null for an empty file, so an empty file also gives an empty list.
            return infos == null ? new ArrayList<>() : infos;
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }

    /** Saves the account in place of any of that name: first in the list, or else last. */
    public static void addLoginInfoToSDCard(Context context, String account, String password, boolean first) {
        save(context, account, new LoginInfo(account, password, 0), first);
    }

    public static void delAccountFormSDCard(Context context, String account) {
        save(context, account, null, false);
    }

    private static void save(Context context, String account, LoginInfo info, boolean first) {
        List<LoginInfo> infos = getLoginInfos(context);
        // Walks backwards so each removal leaves the indices still to visit unchanged. Every entry
        // with that account name goes, including duplicates.
        for (int i = infos.size() - 1; i >= 0; i--) {
            if (infos.get(i).getU().equals(account)) {
                infos.remove(i);
            }
        }
        if (info != null) {
            // Example: the list is [a, b, a] and a is saved with first true. Both a entries are
            // removed, leaving [b], and the new entry goes to index 0, giving [a, b]. For a
            // delete, info is null, so only the removal happens.
            infos.add(first ? 0 : infos.size(), info);
        }
        // FileWriter truncates the file before writing, so the new list replaces the old contents
        // entirely.
        try (FileWriter out = new FileWriter(file(context))) {
            new Gson().toJson(infos, out);
        } catch (IOException e) {
            LogUtil.e("saving accounts: " + e);
        }
    }
}
