/*
 * Static helpers for an Android app: they capture and track the Application object, find and
 * control activities, and offer view, file, QR code, Base64, serialization, HTTP form and
 * cached-object utilities. The static application field is the shared state. initApplication sets
 * it and registers ActivityTracker.instance for lifecycle callbacks, and getApplication,
 * getTopActivity, getScreenWidth and startActivitySafely all depend on it. The config import
 * methods read existing ConfigRepository entries, key them by a URL taken from each stored JSON,
 * and pass only unseen URLs to saveConfigEntry. Object caching pairs serialize with a database
 * DAO, and readCachedObject reverses it with Java deserialization.
 */
package com.lorretec;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.os.Process;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.orhanobut.hawk.Hawk;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class AndroidUtils {

    /**
     * Throws IllegalStateException carrying errorMsg when condition is false, and otherwise
     * returns without effect.
     */
    public static void checkState(boolean condition, String errorMsg) {
        if (!condition) {
            throw new IllegalStateException(errorMsg);
        }
    }

    /**
     * Clicks are disabled at once and a ClickEnabler is posted to run 500 ms later, so repeated
     * taps within that window are ignored. new Handler() binds to the calling thread's Looper, so
     * call this from a thread that has one, such as the main thread.
     */
    public static void setClickableDelayed(View view) {
        view.setClickable(false);
        new Handler().postDelayed(new ClickEnabler(view), 500);
    }

    /**
     * Process-wide Application. The first non-null value passed to initApplication sets it, and a
     * later, different instance replaces it.
     */
    @SuppressLint("StaticFieldLeak")
    public static Application application;

    public static List<Field> reflectedFields;

    public static boolean appReady;


    /**
     * Returns the cached application when it is set. Otherwise it calls
     * ActivityThread.getApplication by reflection on the thread object held by ActivityTracker,
     * stores the result through initApplication, and throws NullPointerException with "reflect
     * failed." if the field is still null. The process-name lookup that follows only feeds the
     * final log line and never changes the return value.
     */
    public static Application getApplication() {
        if (null != application) {
            return application;
        }

        Application reflectedApp = null;
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = ActivityTracker.instance.getActivityThread();
            if (activityThread != null) {
                Object app = activityThreadClass.getMethod("getApplication").invoke(activityThread);
                if (app != null) {
                    reflectedApp = (Application) app;
                }
            }
        } catch (Exception e) {
            // Reflection failures are printed and swallowed, so the requireNonNull below decides
            // whether the lookup failed.
            e.printStackTrace();
        }

        // initApplication ignores null, so a failed reflection leaves application null at this
        // point.
        initApplication(reflectedApp);

        Objects.requireNonNull(application, "reflect failed.");

        String processName = "";

        try {
            File cmdlineFile= new File("/proc/" + Process.myPid() + "/cmdline");
            BufferedReader reader = new BufferedReader(new FileReader(cmdlineFile));
            // cmdline holds the process name followed by NUL characters, and trim strips them
            // because they are below U+0020; "app\0" becomes "app". An empty file makes readLine
            // return null, and the resulting exception is caught below.
            processName = reader.readLine().trim();
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // First fallback: scan the running processes for the entry whose pid equals this process's
        // pid.
        if (TextUtils.isEmpty(processName)) {
            try {
                // application is already set here, so getApplication returns at once and does not
                // repeat the reflection.
                ActivityManager activityManager = (ActivityManager) AndroidUtils.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
                if (null != activityManager) {
                    List<ActivityManager.RunningAppProcessInfo> lstAppInfo = activityManager.getRunningAppProcesses();
                    if (null != lstAppInfo && 0 != lstAppInfo.size()) {
                        String prsName = "";
                        int pid = Process.myPid();
                        for (ActivityManager.RunningAppProcessInfo processInfo : lstAppInfo) {
                            if (processInfo.pid == pid && null != processInfo.processName) {
                                prsName = processInfo.processName;
                                break;
                            }
                        }
                        processName = prsName;
                    } else {
                        processName = "";
                    }
                } else {
                    processName = "";
                }
            } catch (Exception e) {
                processName = "";
            }
            // Second fallback: follow mLoadedApk and then mActivityThread by reflection and call
            // getProcessName. Any failure leaves the name empty.
            if (TextUtils.isEmpty(processName)) {
                try {
                    Application app = AndroidUtils.getApplication();
                    Field loadedApkField = app.getClass().getField("mLoadedApk");
                    loadedApkField.setAccessible(true);
                    Object loadedApk = loadedApkField.get(app);

                    Field activityThreadField = loadedApk.getClass().getDeclaredField("mActivityThread");
                    activityThreadField.setAccessible(true);
                    Object activityThread = activityThreadField.get(loadedApk);

                    Method getProcessName = activityThread.getClass().getDeclaredMethod("getProcessName");
                    processName = (String) getProcessName.invoke(activityThread);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // This is logged whether or not a process name was found.
        Log.i("Utils", processName + " reflect app success.");
        return application;
    }

    /**
     * Finishes every tracked activity whose runtime class equals activityClass exactly, so
     * subclasses are not matched. Passing 0,0 to overridePendingTransition suppresses the exit
     * animation.
     */
    public static void finishActivity(@NonNull Class<? extends Activity> activityClass) {
        for (Activity activity : ActivityUtil.getAllActivities()) {
            if (activity.getClass().equals(activityClass)) {
                activity.finish();
                activity.overridePendingTransition(0,0);
            }
        }
    }

    /**
     * A null app is logged and ignored. The first non-null app becomes application, registers
     * ActivityTracker for lifecycle callbacks and starts InitTask on the cached pool, and that
     * task runs only on this first path. Passing the same instance again does nothing.
     */
    public static void initApplication(Application app) {
        if (null == app) {
            Log.e("Utils", "app is null.");
            return;
        }

        if (null == application) {
            application = app;

            application.registerActivityLifecycleCallbacks(ActivityTracker.instance);

            ThreadPoolUtils.getExecutor(ThreadPoolUtils.TYPE_CACHED).execute(new InitTask());

        } else if (!application.equals(app)) {
            Application lastApp = application;

            // A different instance clears the tracked activities and moves the callback
            // registration from the old Application to the new one. Clearing first means
            // getTopActivity never returns an activity of the old Application. InitTask is not
            // started again.
            ActivityTracker.instance.activityList.clear();

            lastApp.unregisterActivityLifecycleCallbacks(ActivityTracker.instance);
            application = app;
            application.registerActivityLifecycleCallbacks(ActivityTracker.instance);
        }
    }

    /**
     * Returns the first activity in the tracker's list that ActivityUtil.isAlive accepts, or null
     * when none does. Which activity counts as top depends on the order getActivities returns.
     */
    public static Activity getTopActivity() {
        List<Activity> activities = ActivityTracker.instance.getActivities();
        for (Activity activity : activities) {
            if (ActivityUtil.isAlive(activity)) {
                return activity;
            }
        }
        return null;
    }

    /**
     * Treats both null and a size of 0 as empty.
     */
    public static boolean isEmpty(Collection collection){
        return collection == null || collection.size() == 0;
    }

    /**
     * Null-safe, and skips setVisibility when the view is already GONE.
     */
    public static final void setGone(View view) {
        if ((view != null && (view.getVisibility() == View.GONE))) {
            return;
        }
        if(view != null)
            view.setVisibility(View.GONE);
    }

    /**
     * Null-safe, and skips setVisibility when the view is already VISIBLE.
     */
    public static final void setVisible(View view) {
        if ((view != null && (view.getVisibility() == View.VISIBLE))) {
            return;
        }
        if(view != null)
            view.setVisibility(View.VISIBLE);
    }

    /**
     * Copies src to dst in 1 KB chunks; FileOutputStream creates dst or truncates it. The finally
     * block closes whichever streams were opened, even when a read or write throws, and the
     * IOException still reaches the caller.
     */
    public static void copyFile(File src, File dst) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);

            // Transfer bytes from in to out
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        }
    }

    public static Bitmap createQrCode(String content,
                                             int width,
                                             int height) {
        // A margin of 0 draws the code with no quiet zone around it.
        return createQrCodeWithMargin(content, width, height, 0);
    }

    /**
     * Encodes content as a QR code scaled to width by height and turns the matrix into a bitmap,
     * or returns null on WriterException. ZXing parses the MARGIN hint from its string form.
     */
    public static Bitmap createQrCodeWithMargin(String content,
                                        int width,
                                        int height,
                                        int margin) {
        QRCodeWriter writer = new QRCodeWriter();
        Map<EncodeHintType, Object> encodeHint = new HashMap<EncodeHintType, Object>();
        encodeHint.put(EncodeHintType.CHARACTER_SET, StringLookup.lookup("", ""));
        encodeHint.put(EncodeHintType.MARGIN, "" + margin);
        try {
            BitMatrix bitMatrix = writer.encode(content,
                    BarcodeFormat.QR_CODE, width, height, encodeHint);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x,y)) {
                        // Pixels are packed row by row, so with width 200 the module at x=3, y=2
                        // lands at index 2*200+3 = 403. A set module gets 0, which RGB_565 shows
                        // as black because it has no alpha channel, and a clear module gets white.
                        pixels[y * width + x] = 0;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            return Bitmap.createBitmap(pixels,0, width, width, height, Bitmap.Config.RGB_565);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getSavedString() {
        // Returns null when Hawk has no value stored under this key.
        return Hawk.get(StringLookup.lookup("", ""), null);
    }

    /**
     * Unless url already ends with the expected suffix, it is rebuilt through UrlCodec from its
     * encoded form. The result is stored as an ALISTWEB config named name, with the url in one
     * field and two further fields left empty.
     */
    public static void saveConfigEntry(String name, String url) {
        if (!url.endsWith(StringLookup.lookup("", ""))) {
            url = UrlCodec.build("", "", UrlCodec.encode(url));
        }
        JsonObject config = new JsonObject();
        config.addProperty(StringLookup.lookup("", ""), url);
        config.addProperty(StringLookup.lookup("", ""), "");
        config.addProperty(StringLookup.lookup("", ""), "");
        ConfigRepository.postConfig(name, ConfigType.Types.ALISTWEB, config);
    }

    /**
     * Uses Java serialization, so obj and every object it references must be Serializable. On
     * failure the exception is printed and an empty array is returned instead of null. flush
     * pushes the stream's buffered block data into the byte buffer before toByteArray reads it.
     */
    public static <T> byte[] serialize(T obj) {
        ObjectOutputStream objectOutputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(obj);
            objectOutputStream.flush();
            return byteArrayOutputStream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (byteArrayOutputStream != null) {
                    byteArrayOutputStream.close();
                }
                if (objectOutputStream != null) {
                    objectOutputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new byte[0];
    }

    /**
     * Works depth first: children are deleted before their parent because File.delete removes only
     * empty directories. The return value of delete is not checked, so failures pass silently. A
     * path that does not exist returns at once.
     */
    public static void deleteRecursively(File file) {
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    /**
     * Deletes any existing file and writes all the bytes. Returns true on success and false on
     * IOException. try-with-resources closes the stream even when the write fails.
     */
    public static boolean writeFileBytes(byte[] bytes, File targetFile) {
        try {
            if (targetFile.exists()) {
                targetFile.delete();
            }
            try (BufferedOutputStream outStream = new BufferedOutputStream(new FileOutputStream(targetFile))) {
                outStream.write(bytes);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Sizes the buffer from available() and fills it with a single read. Returns null if opening
     * or reading throws.
     */
    public static byte[] readFileBytes(File sourceFile) {
        byte[] bytes = null;
        try (BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(sourceFile))) {
            int len = inputStream.available();
            bytes = new byte[len];
            inputStream.read(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * Decodes without the platform decoder. When flag has the Base64.URL_SAFE bit set it uses the
     * URL-safe table, otherwise the standard one. The output is preallocated at length*3/4 bytes,
     * so 8 input characters allocate 6, and trimmed at the end. Invalid characters or a bad tail
     * throw IllegalArgumentException. For example, "QQ==" fails the fast path because of its
     * padding. The state machine then takes Q and Q (16 each), giving bits 16<<6|16 = 1040, and
     * the first '=' writes 1040>>4 = 65. The output is one byte, 0x41.
     */
    public static byte[] decodeBase64(String base64Str, int flag) {
        byte[] ret = base64Str.getBytes();
        int length = ret.length;
        byte[] output = new byte[length * 3 / 4];
        int[] table = (flag & Base64.URL_SAFE) == 0 ? Base64Tables.standardTable : Base64Tables.urlSafeTable;
        int begin = 0;
        int end  = begin + length;
        int step = 0;
        int outputPos = 0;
        int bits = 0;
        boolean isSuccess = true;
        // table values: -1 marks a character to skip, -2 the '=' padding
        for (int pos = begin; pos < end; ) {
            if (step == 0) {
                // Fast path: it decodes whole 4-character groups while all four table values are
                // non-negative. Any -1 or -2 makes bits negative because the sign carries through
                // the shifts and ORs, which sends the group to the per-character switch below.
                while (pos + 4 <= end) {
                    int i0 = table[ret[pos] & 0xff];
                    int i1 = table[ret[pos + 1] & 0xff];
                    int i2 = table[ret[pos + 2] & 0xff];
                    int i3 = table[ret[pos + 3] & 0xff];

                    bits = (i0 << 18) | (i1 << 12) | (i2 << 6) | i3;
                    if (bits >= 0) {
                        output[outputPos + 2] = (byte) bits;
                        output[outputPos + 1] = (byte) (bits >> 8);
                        output[outputPos] = (byte) (bits >> 16);
                        outputPos += 3;
                        pos += 4;
                    } else {
                        break;
                    }

                }
                // Input that ends exactly on a group boundary leaves the loop here without
                // entering the switch.
                if (pos >= end) {
                    break;
                }
            }
            int val = table[ret[pos++] & 0xff];
            // step counts the data characters seen in the current group, from 0 to 3. Step 4 means
            // one '=' has followed two data characters and a second '=' is required. Step 5 means
            // padding is complete and only skippable characters may follow.
            switch (step) {
                case 0:
                    if (val >= 0) {
                        bits = val;
                        step++;
                    } else if (val != -1) {
                        isSuccess = false;
                    }
                    break;
                case 1:
                    if (val >= 0) {
                        bits = (bits << 6) | val;
                        step++;
                    } else if (val != -1) {
                        isSuccess = false;
                    }
                    break;
                case 2:
                    if (val >= 0) {
                        bits = (bits << 6) | val;
                        step++;
                    } else if (val == -2) {
                        // Two characters carry 12 bits; the top 8 form one byte and the low 4 are
                        // dropped.
                        output[outputPos++] = (byte) (bits >> 4);
                        step = 4;
                    } else if (val != -1) {
                        isSuccess = false;
                    }
                    break;
                case 3:
                    if (val >= 0) {
                        bits = (bits << 6) | val;
                        output[outputPos + 2] = (byte) bits;
                        output[outputPos + 1] = (byte) (bits >> 8);
                        output[outputPos] = (byte) (bits >> 16);
                        outputPos += 3;
                        step = 0;
                    } else if (val == -2) {
                        // Three characters carry 18 bits, and bits 17 to 2 form two bytes.
                        output[outputPos + 1] = (byte) (bits >> 2);
                        output[outputPos] = (byte) (bits >> 10);
                        outputPos += 2;
                        step = 5;
                    } else if (val != -1) {
                        isSuccess = false;
                    }
                    break;
                case 4:
                    if (val == -2) {
                        ++step;
                    } else if (val != -1) {
                        isSuccess = false;
                    }
                    break;
                case 5:
                    if (val != -1) {
                        isSuccess = false;
                    }
                    break;
            }
            if (!isSuccess) {
                break;
            }
        }
        if (!isSuccess) {
            throw new IllegalArgumentException("");
        }
        // Unpadded tails are handled here. A single leftover character carries only 6 bits and is
        // rejected. Two or three leftover characters are flushed the same way as padded ones. Step
        // 4, a lone '=' after two characters, is rejected.
        if (step == 1) {
            isSuccess = false;
        } else if (step == 2) {
            output[outputPos++] = (byte) (bits >> 4);
        } else if (step == 3) {
            output[outputPos++] = (byte) (bits >> 10);
            output[outputPos++] = (byte) (bits >> 2);
        } else if (step == 4) {
            isSuccess = false;
        }
        if (!isSuccess) {
            throw new IllegalArgumentException("");
        }
        // Trims the preallocated buffer down to the bytes actually written.
        if (outputPos != output.length) {
            byte[] temp = new byte[outputPos];
            System.arraycopy(output, 0, temp, 0, outputPos);
            output = temp;
        }
        return output;
    }

    /**
     * Removes only the first element for which predicate.invoke returns true, using the iterator's
     * remove, and reports whether anything was removed. Null arguments throw NullPointerException.
     * A null Boolean result throws when it is unboxed, and an iterator without remove support
     * throws UnsupportedOperationException.
     */
    public static final <T> boolean removeFirstMatch(Collection<T> collection, Condition<? super T,Boolean> predicate) {
        Objects.requireNonNull(collection, StringLookup.lookup("", ""));
        Objects.requireNonNull(predicate, StringLookup.lookup("", ""));
        Iterator<T> iterator = collection.iterator();
        while(iterator.hasNext()) {
            if (predicate.invoke(iterator.next())) {
                iterator.remove();
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the full physical display width in pixels from getRealSize, with no system bar area
     * subtracted. Returns -1 when no WindowManager is available.
     */
    public static int getScreenWidth() {
        WindowManager wm = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
        if (null == wm) {
            return -1;
        }

        Point point = new Point();

        wm.getDefaultDisplay().getRealSize(point);

        return point.x;
    }

    /**
     * Serializes value and inserts it under key through the DAO's insert. A value that cannot be
     * serialized is stored as an empty byte array.
     */
    public static <T> void saveObject(String key, T value) {
        CacheEntry entry = new CacheEntry();
        entry.key = key;
        entry.data = serialize(value);
        DatabaseProvider.getDatabase().getDao().insert(entry);
    }

    /**
     * Same as saveObject, but hands the entry to the DAO's insertAsync.
     */
    public static <T> void saveObjectAsync(String key,T value) {
        CacheEntry entry = new CacheEntry();
        entry.key = key;
        entry.data = serialize(value);
        DatabaseProvider.getDatabase().getDao().insertAsync(entry);
    }

    /**
     * Returns null when no entry exists, when its data is null, or when deserialization fails. An
     * empty array stored by a failed serialize also ends here as null. Callers must cast the
     * result to the expected type.
     */
    public static Object readCachedObject(String key) {
        ObjectInputStream input = null;
        ByteArrayInputStream byteArrayInputStream = null;
        Object cachedObject = null;

        CacheEntry entry = DatabaseProvider.getDatabase().getDao().findByKey(key);
        if (entry == null) {
            return null;
        }

        byte[] bytes = entry.data;

        if (bytes == null) {
            return null;
        }

        try {
            byteArrayInputStream = new ByteArrayInputStream(bytes);
            input = new ObjectInputStream(byteArrayInputStream);

            cachedObject = input.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (byteArrayInputStream != null) {
                    byteArrayInputStream.close();
                }
                if (input != null) {
                    input.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cachedObject;
    }

    /**
     * First builds a map of existing configs keyed by the URL read from each configJson. Then, for
     * each member of jsonObject, a string value is taken as a URL named by the member key, with
     * the suffix appended if missing. Any other value makes getAsString throw, and the catch reads
     * it as an array of name and url objects. Only URLs absent from the map are saved. The map is
     * not updated after saving, so a URL that appears twice in one input is saved twice.
     */
    public static void updateConfigsFromObject(JsonObject jsonObject) {
        List<ConfigEntity> allConfigs = ConfigRepository.getAll();

        Map<String,ConfigEntity> dbConfig = new HashMap<>();

        for (ConfigEntity config : allConfigs) {
            // Every stored configJson must parse as an object holding this key, or the exception
            // aborts the whole update before anything is saved.
            dbConfig.put(JsonParser.parseString(config.configJson).
                    getAsJsonObject().get(StringLookup.lookup("", "")).getAsString(),config);
        }

        for (Map.Entry<String, JsonElement> jsonElementEntry : jsonObject.entrySet()) {
            try {
                String url = jsonElementEntry.getValue().getAsString();

                if (!url.endsWith(StringLookup.lookup("", ""))) {
                    url += StringLookup.lookup("", "");
                }

                if (dbConfig.get(url) == null) {
                    String name = jsonElementEntry.getKey();

                    saveConfigEntry(name,url);
                }

            } catch (Exception ignore) {
                // If the value is neither a string nor an array, getAsJsonArray throws here, which
                // leaves the method and skips the remaining members.
                JsonArray jsonArray = jsonElementEntry.getValue().getAsJsonArray();

                for (JsonElement jsonElement : jsonArray) {
                    JsonObject obj = jsonElement.getAsJsonObject();

                    String name = obj.get(StringLookup.lookup("", "")).getAsString();
                    String url = obj.get(StringLookup.lookup("", "")).getAsString();

                    if (!url.endsWith(StringLookup.lookup("", ""))) {
                        url = UrlCodec.build("", "", UrlCodec.encode(url));
                    }

                    if (dbConfig.get(url) == null) {
                        saveConfigEntry(name, url);
                    }
                }
            }
        }
    }

    /**
     * Does the same as the array branch of updateConfigsFromObject: each element must be an object
     * with name and url fields, and only URLs not already stored are saved.
     */
    public static void updateConfigsFromArray(JsonArray array) {
        List<ConfigEntity> allConfigs = ConfigRepository.getAll();

        Map<String,ConfigEntity> dbConfig = new HashMap<>();

        for (ConfigEntity config : allConfigs) {
            dbConfig.put(JsonParser.parseString(config.configJson).
                    getAsJsonObject().get(StringLookup.lookup("", "")).getAsString(),config);
        }

        for (JsonElement jsonElement : array) {
            JsonObject obj = jsonElement.getAsJsonObject();

            String name = obj.get(StringLookup.lookup("", "")).getAsString();
            String url = obj.get(StringLookup.lookup("", "")).getAsString();

            if (!url.endsWith(StringLookup.lookup("", ""))) {
                url = UrlCodec.build("", "", UrlCodec.encode(url));
            }

            if (dbConfig.get(url) == null) {
                saveConfigEntry(name, url);
            }
        }
    }

    /**
     * Builds a new OkHttpClient for each call with 1-second connect, read and write timeouts and
     * POSTs every map entry as a form field. An empty map sends an empty form. enqueue returns at
     * once, and OkHttp runs callback on its own background thread, not the main thread.
     */
    public static void postForm(String url, Map<String,String> formNodes, Callback callback) {
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(1000, TimeUnit.MILLISECONDS)
                .writeTimeout(1000,TimeUnit.MILLISECONDS)
                .connectTimeout(1000, TimeUnit.MILLISECONDS)
                .build();
        FormBody.Builder formBuilder = new FormBody.Builder();

        if (formNodes.size() > 0) {
            for (Map.Entry<String,String> entry : formNodes.entrySet()) {
                formBuilder.add(entry.getKey(),entry.getValue());
            }
        }

        FormBody formBody = formBuilder.build();

        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();

        client.newCall(request).enqueue(callback);
    }

    /**
     * Uses the top live activity as the context unless ActivityTracker.useAppContext is set, and
     * falls back to the Application when there is none. Returns false without starting anything
     * when no activity resolves the intent under MATCH_DEFAULT_ONLY.
     */
    public static boolean startActivitySafely(@NonNull Intent intent) {
        final Context context;
        if (!ActivityTracker.instance.useAppContext) {
            Activity topActivity = getTopActivity();
            if (topActivity == null) {
                context = getApplication();
            } else {
                context = topActivity;
            }
        } else {
            context = getApplication();
        }

        List<ResolveInfo> resolves = getApplication().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolves.size() <= 0) {
            Log.e("ActivityUtils", "intent is unavailable");
            return false;
        }

        // Android requires FLAG_ACTIVITY_NEW_TASK when starting from a non-Activity context. The
        // flag is added to the caller's own intent object.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

}
