/*
 * Turns an incoming link intent into navigation. invokeSchemeToIntent copies the scheme, path and
 * json text of a launch intent into extras of a new Intent; analyze reads those extras, or the raw
 * data of any other intent, and picks a tab, native, webview or custom route by comparing the path
 * with string resources. Each route turns the json text into a SchemeBean via adapter, and
 * dealUrlScheme then calls a method on the current context by reflection or hands a built Intent
 * to the listener. currentContext is set in analyze and read by the later steps.
 */
package com.solvero.zgjt.urlscheme;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.solvero.zgjt.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * URL Scheme跳转处理工具类，对URL Scheme进行分析，然后进行对应跳转处理，包括：
 * 1. scheme分析
 * 2. Intent组装
 * 3. Intent跳转
 * 4. Fragment跳转
 * 5. 页面切换
 * <p/>
 * URL Scheme的使用介绍：
 * <p/>
 * 1.首先在app的strings.xml中设置NAV_PATH（tab跳转的标识）、NATIVE_PATH（native跳转的标识）、WEBVIEW_PATH（webview跳转的标识）和WEBVIEW（webview页面的类名）
 * <pre>
 *     {@code
 *<item name="NATIVE_PATH" type="string">native</item>
 *<item name="WEBVIEW_PATH" type="string">webview</item>
 * }</pre>
 * 2.创建SchemeHelper的对象schemeHelper并传入mSchemeListener，mSchemeListener用于实现SchemeListener的接口方法
 * <pre>
 *      {@code
 *SchemeListener mSchemeListener = new SchemeListener() {
 *
 *        @Override public void navigation(int id) {
 *            // 根据id完成tab跳转
 *        }
 *
 *        @Override public Fragment toFragment(int position) {
 *            // 切换到对应下标的fragment
 *            return fragment;
 *        }
 *
 *        @Override public Context getCurrentContext() {
 *            // 返回当前跳转的Context
 *            return mCurrentContext;
 *        }
 *
 *        @Override public void jump(Intent intent) {
 *            // 根据intent完成跳转
 *        }
 *
 * };
 *
 * SchemeHelper schemeHelper = new SchemeHelper(mSchemeListener);
 * }
 * </pre>
 * 3.把自定义的路由放到strings.xml中，name为路径，值为跳转的类名，类名后可用?附带json参数（可以以json=开头），
 * json中可包含jumpClass、isNeedLogin、params；
 * 4.在路由入口Activity中加入如下代码：
 * <pre>
 *     {@code
 *    Intent urlSchemeIntent = SchemeHelper.invokeSchemeToIntent(intent);
 *    schemeHelper.analyze(urlSchemeIntent);  // 进行路由跳转
 *     }
 * </pre>
 * <p/>
 * 外部跳转的url scheme需要在路由入口Activity的AndroidManifest.xml中配置对应的scheme。
 */
public class SchemeHelper {

    /**
     * 欢迎页跳转的URL Scheme
     */
    public static final String URL_SCHEME_WELCOME_DEFINE = "jiaxiao";
    /**
     * 首页地址的URL Scheme
     */
    public static final String URL_SCHEME_HOME_DEFINE = "jiaxiao";
    /**
     * json串的标识
     */
    public static final String JSON = "json";
    /**
     * json串的jumpClass标识，对应#getJumpClass()方法
     */
    public static final String JSON_JUMP_CLASS = "jumpClass";
    /**
     * json串的isNeedLogin标识，对应#isNeedLogin()方法
     */
    public static final String JSON_IS_NEED_LOGIN = "isNeedLogin";
    /**
     * json串的params标识，对应#getParams()方法
     */
    public static final String JSON_PARAMS = "params";
    /**
     * URL Scheme在Intent中的scheme键值
     */
    public static final String INTENT_SCHEME_KEY = "scheme";
    /**
     * URL Scheme在Intent中的uri_dataString键值，存储了完整的URL中的data数据
     */
    public static final String INTENT_URI_DATASTRING_KEY = "uri_dataString";
    /**
     * URL Scheme在Intent中的uri_path键值，存储了完整的URL中的domain path数据，即/后面用/来相隔的多个路径
     */
    public static final String INTENT_URI_PATH_KEY = "uri_path";
    /**
     * URL Scheme在Intent中的uri_queryString键值，存储了完整的URL中的参数
     */
    public static final String INTENT_URI_QUERYSTRING_KEY = "uri_queryString";
    /**
     * URL Scheme在Intent中的uri_json键值，存储了完整的URL中的json参数
     */
    public static final String INTENT_URI_JSON_KEY = "uri_json";
    /**
     * URL Scheme的监听接口，用于支持UrlScheme的跳转响应
     */
    private SchemeListener schemeListener;

    /**
     * 当前跳转的Context
     */
    private Context currentContext;

    /**
     * 构造函数
     *
     * @param mSchemeListener URL Scheme的监听接口，用于支持UrlScheme的跳转响应
     */
    public SchemeHelper(SchemeListener mSchemeListener) {
        // The listener may be null; each use below checks for it, and then currentContext is never
        // set, so analyze does no routing.
        this.schemeListener = mSchemeListener;
    }

    /**
     * 判断入参uri是否包含URL Scheme
     *
     * @param uri 判断的串
     * @return true：是；false：否
     */
    public static boolean isUrlScheme(String uri) {
        // A case-sensitive prefix test on the raw string, unlike the case-insensitive scheme
        // checks in invokeSchemeToIntent and analyze; both constants hold the same text, so the
        // two tests accept the same strings.
        return (uri != null) && (uri.startsWith(URL_SCHEME_WELCOME_DEFINE) || uri.startsWith(URL_SCHEME_HOME_DEFINE));
    }

    /**
     * 把URL Scheme的信息放到Intent对象内，以使后面代码能识别到该解析后的URL Scheme，如果传入的Intent不包含URL Scheme信息则返回null，否则组装一个新的Intent对象返回
     *
     * @param sourceIntent 调用者应该把手机启动app的Intent传入
     * @return 返回对应的intent
     */
    public static Intent invokeSchemeToIntent(Intent sourceIntent) {
        // Returns null when the source is null or its scheme does not match the welcome scheme
        // ignoring case; otherwise the new Intent carries the scheme tag that analyze looks for.
        Intent intent = null;
        if (sourceIntent != null) {
            String scheme = sourceIntent.getScheme();
            Uri uri = sourceIntent.getData();
            if (URL_SCHEME_WELCOME_DEFINE.equalsIgnoreCase(scheme)) {
                intent = new Intent();
                intent.putExtra(SchemeHelper.INTENT_SCHEME_KEY, scheme);
                // Stored even when getData returns null; the path and json extras are then absent,
                // and analyze sends the user to tab 0.
                intent.putExtra(SchemeHelper.INTENT_URI_DATASTRING_KEY, sourceIntent.getDataString());
                if (uri != null) {
                    String queryString = uri.getQuery();
                    intent.putExtra(SchemeHelper.INTENT_URI_PATH_KEY, uri.getPath());
                    intent.putExtra(SchemeHelper.INTENT_URI_QUERYSTRING_KEY, queryString);
                    intent.putExtra(SchemeHelper.INTENT_URI_JSON_KEY, getJson(queryString));
                }
            }
        }
        return intent;
    }

    /**
     * 根据入参queryString以json开头的标识获取到json串，如果不满足该条件则返回null
     *
     * @param queryString 即URL Scheme中的查询串，一般为URL Scheme增加的参数合集，即?号的后面部分
     * @return 返回json串
     */
    private static String getJson(String queryString) {
        // Requires the query to start with json and be longer than it, then drops json plus
        // exactly one following character without checking that it is =: json=abc gives abc, and
        // json= alone gives an empty string, which adapter treats like no json.
        if (queryString != null && queryString.length() > JSON.length() && queryString.startsWith(JSON)) {
            return queryString.substring(JSON.length() + 1);
        }
        return null;
    }

    /**
     * 分析URL Scheme Intent，进行跳转处理
     *
     * @param intent URL Scheme Intent
     */
    public void analyze(Intent intent) {
        if (intent != null) {
            String scheme = null, path = null, json = null;
            // An intent tagged by invokeSchemeToIntent supplies its path and json from extras; any
            // other intent, such as the launch intent passed straight in, is read from its own
            // scheme and data in the same way.
            String schemeKey = intent.getStringExtra(SchemeHelper.INTENT_SCHEME_KEY);// 在invokeSchemeToIntent方法内添加的scheme
            if (URL_SCHEME_WELCOME_DEFINE.equalsIgnoreCase(schemeKey)) {
                scheme = schemeKey;
                // 获取到 URL Scheme path
                path = intent.getStringExtra(SchemeHelper.INTENT_URI_PATH_KEY);// 在invokeSchemeToIntent方法内添加的path
                // 获取到 URL Scheme 参数json
                json = intent.getStringExtra(SchemeHelper.INTENT_URI_JSON_KEY);// 在invokeSchemeToIntent方法内添加的json
            } else {
                // 获取到 URL Scheme scheme
                scheme = intent.getScheme();
                // 获取到 URL Scheme Data
                Uri uri = intent.getData();
                // 获取到 URL Scheme path
                path = (uri == null ? null : uri.getPath());
                // 获取到 URL Scheme 参数json
                json = (uri == null ? null : getJson(uri.getQuery()));
            }
            if (scheme != null && (URL_SCHEME_WELCOME_DEFINE.equalsIgnoreCase(scheme) || URL_SCHEME_HOME_DEFINE.equalsIgnoreCase(scheme))) {
                // A missing path or a bare slash selects tab 0 without consulting currentContext.
                if (path == null || "/".equals(path)) { // 没传路径，跳转首页
                    if (schemeListener != null) {
                        schemeListener.toFragment(0);
                    }
                } else {
                    // After this the path is compared without its slash, so /native becomes
                    // native.
                    if (path.startsWith("/")) { // path第一个/去掉
                        path = path.substring(1);
                    }
                    // Refreshed on each call that has a listener; the routing below, the resource
                    // lookups in getRealCustomSchemeBean and dealUrlScheme all use this value.
                    if (schemeListener != null) {
                        currentContext = schemeListener.getCurrentContext();
                    }
                    if (currentContext != null) {
                        String navStr = currentContext.getString(R.string.NAV_PATH);// tab跳转的标识
                        String nativeStr = currentContext.getString(R.string.NATIVE_PATH);
                        String webviewStr = currentContext.getString(R.string.WEBVIEW_PATH);
                        // Read from an extra on the incoming intent, not from the json;
                        // invokeSchemeToIntent never sets it, so for its intents this is false
                        // unless the caller added it. The deal methods apply it only when true, so
                        // false never clears a login flag given in the json.
                        boolean isNeedLogin = intent.getBooleanExtra(SchemeHelper.JSON_IS_NEED_LOGIN, false);
                        // The tab test is a prefix match tried first, so any path starting with
                        // NAV_PATH goes to tab handling even if a custom route of that name
                        // exists; native and webview need an exact match ignoring case, and
                        // anything else is a custom route.
                        if (path.startsWith(navStr)) {
                            dealNavigationScheme(path);
                        } else if (nativeStr.equalsIgnoreCase(path)) {
                            dealNativeScheme(isNeedLogin, json);
                        } else if (webviewStr.equalsIgnoreCase(path)) {
                            dealWebviewScheme(isNeedLogin, json);
                        } else {
                            dealCustomScheme(isNeedLogin, path, json);
                        }
                    }
                }
            }
        }
    }

    /**
     * 处理 tab跳转的URL Scheme，去掉首字符后的部分作为tab的id，id无效时跳转首页
     *
     * @param path 跳转路径
     */
    private void dealNavigationScheme(String path) {
        // Everything after the first character is the tab id, so a path of t3 gives id 3. An empty
        // remainder, or one Integer.parseInt rejects, such as the rest of a marker longer than one
        // character, falls back to tab 0.
        String navigationIdStr = path.substring(1);// 去掉第一个字符
        if (navigationIdStr == null || "".equals(navigationIdStr)) { // 没传id，跳转首页
            if (schemeListener != null) {
                schemeListener.toFragment(0);
            }
        } else {
            try {
                int navigationId = Integer.parseInt(navigationIdStr);
                if (schemeListener != null) {
                    schemeListener.navigation(navigationId);
                }
            } catch (Exception e) {
                if (schemeListener != null) {
                    schemeListener.toFragment(0);
                }
            }
        }
    }

    /**
     * 处理native跳转的URL Scheme
     *
     * @param isNeedLogin 是否需要登录
     * @param json        附加参数json
     */
    private void dealNativeScheme(boolean isNeedLogin, String json) { // 原生跳转
        // Without usable json adapter returns null and dealUrlScheme only resets to tab 0; the
        // json must also carry jumpClass, or makeIntent yields null.
        SchemeBean params = adapter(json);
        if (isNeedLogin && params != null) {
            params.setIsNeedLogin(isNeedLogin);
        }
        dealUrlScheme(params);
    }

    /**
     * 处理webview跳转的URL Scheme
     *
     * @param isNeedLogin 是否需要登录
     * @param json        附加参数json
     */
    private void dealWebviewScheme(boolean isNeedLogin, String json) { // webview跳转
        SchemeBean params = adapter(json);

        // The WEBVIEW resource always replaces any jumpClass given in the json, so the json only
        // contributes params and the login flag; with no json there is no bean and no page is
        // opened.
        if (params != null && currentContext != null) {
            String webviewClass = currentContext.getString(R.string.WEBVIEW);
            params.setJumpClass(webviewClass);
        }
        if (isNeedLogin && params != null) {
            params.setIsNeedLogin(isNeedLogin);
        }
        dealUrlScheme(params);
    }

    /**
     * 处理自定义跳转的URL Scheme
     *
     * @param isNeedLogin 是否需要登录
     * @param path        跳转路径
     * @param json        附加参数json
     */
    private void dealCustomScheme(boolean isNeedLogin, String path, String json) {
        // The json here comes from the caller's link and the route from resources; a null result,
        // when no resource matches the path, leaves the user on tab 0.
        SchemeBean params = getRealCustomSchemeBean(path, json);
        if (isNeedLogin && params != null) {
            // 调用方要求登录时覆盖为需要登录
            params.setIsNeedLogin(isNeedLogin);
        }
        dealUrlScheme(params);
    }

    /**
     * 获取更真实的SchemeBean，jumpClass和参数来自string.xml配置和传入的json两种渠道，传入json中的isNeedLogin优先，params合并
     *
     * @param path 跳转路径
     * @param json 附加参数json
     * @return 返回SchemeBean
     */
    private SchemeBean getRealCustomSchemeBean(String path, String json) {
        SchemeBean realParams = null;// 最终要返回的参数
        // getIdentifier returns 0 when no string resource has this name, so unknown paths produce
        // null.
        int resId = currentContext.getResources().getIdentifier(path, "string", currentContext.getPackageName());
        if (resId <= 0) { // 在SCHEME表中没有查询到匹配的跳转路径代码
            realParams = null;
        } else {
            String schemeString = currentContext.getString(resId); // 获取在SCHEME表中配置的路径
            if (schemeString == null || "".equals(schemeString)) { // 在SCHEME表中没有配置匹配的跳转路径
                realParams = null;
            } else {
                String jumpClass = null;
                String allJson = null;
                // The configured value is a class name optionally followed by ? and json:
                // a.B?json={"isNeedLogin":true} splits into jumpClass a.B and json text
                // {"isNeedLogin":true}.
                int indexJson = schemeString.indexOf("?");
                if (indexJson < 0) { // JumpClass内没有附带json参数
                    jumpClass = schemeString;
                } else {
                    jumpClass = schemeString.substring(0, indexJson);
                    allJson = schemeString.substring(indexJson + 1);
                    // Unlike getJson, the prefix is removed only when more than one character
                    // follows json, and text after ? that does not start with json is kept as it
                    // is, so a bare {...} also works.
                    if (allJson != null && allJson.startsWith(JSON) && allJson.length() > JSON.length() + 1) {
                        allJson = allJson.substring(JSON.length() + 1);
                    }
                }
                // The configured class name is itself looked up as a route name, with the
                // configured json as caller json, so a value naming another string resource
                // resolves through that route; otherwise this returns null.
                realParams = getRealCustomSchemeBean(jumpClass, allJson);
                // Otherwise the configured json alone defines the bean, and with no usable json a
                // default bean with login false is made, so from here realParams is never null.
                if (realParams == null) { // 以在string.xml配置的为主
                    realParams = adapter(allJson);
                }
                if (realParams == null) { // 都没有时新建默认的
                    realParams = new SchemeBean();
                    realParams.setIsNeedLogin(false);
                }
                // A jumpClass from the chained route or the configured json wins over the class
                // name written before ?.
                if (realParams.getJumpClass() == null) {
                    realParams.setJumpClass(jumpClass);
                }
                // The caller's json may override the login flag and add params, but its jumpClass
                // is ignored. Caller keys win on merge: configured {a:1,b:2} plus caller {b:3}
                // gives {a:1,b:3}, written into the configured map in place when it exists.
                SchemeBean tSchemeBean = adapter(json);
                if (tSchemeBean != null) {
                    if (tSchemeBean.isNeedLogin() != null) { // 以调用传入的为主
                        realParams.setIsNeedLogin(tSchemeBean.isNeedLogin());
                    }
                    HashMap<String, Object> paramsMap = tSchemeBean.getParams();
                    if (paramsMap != null && !paramsMap.isEmpty()) {// 合并
                        HashMap<String, Object> realParamsMap = realParams.getParams();
                        if (realParamsMap == null) {
                            realParamsMap = new HashMap<>();
                        }
                        realParamsMap.putAll(paramsMap);
                        realParams.setParams(realParamsMap);
                    }
                }
            }
        }
        return realParams;
    }

    /**
     * 处理JSON参数，可以是跳转class、参数、是否需要登录验证
     *
     * @param schemeBean 封装好UrlScheme
     */
    private void dealUrlScheme(SchemeBean schemeBean) {
        // The home fragment is shown on each call that has a listener, before any jump or method
        // call, and even when schemeBean is null.
        if (schemeListener != null) {
            schemeListener.toFragment(0);
        }
        if (schemeBean != null && schemeListener != null && currentContext != null) {
            String jumpClass = schemeBean.getJumpClass();
            HashMap<String, Object> params = schemeBean.getParams();
            // When the target is the current context's own class, a String params entry named
            // method selects a method to call on it instead of opening a new page; without that
            // entry the normal jump below runs.
            if (currentContext.getClass().getName().equals(jumpClass) && params != null && !params.isEmpty()) { // 跳转回来当前类，判断是否需要调用方法
                String method = params.get("method") instanceof String ? (String) params.get("method") : null;
                if (method != null) {
                    try {
                        // getDeclaredMethod finds only a no-argument method declared on that exact
                        // class, not an inherited one; a missing method or one that throws is only
                        // logged.
                        Method tmpMethod = currentContext.getClass().getDeclaredMethod(method);
                        if (tmpMethod != null) {
                            tmpMethod.invoke(currentContext);
                        }
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                    // Returns even when the call failed, so a method entry never falls through to
                    // a jump.
                    return;
                }
            }
            // makeIntent returns null when jumpClass is empty or not a loadable class, and that
            // null is still passed on, so jump can receive a null Intent.
            Intent jumpIntent = makeIntent(currentContext, schemeBean);
            schemeListener.jump(jumpIntent);
        }
    }

    /**
     * 解析URL Scheme的json参数，适配成SchemeBean对象
     *
     * @param jsonString urlscheme中的json参数
     * @return 返回SchemeBean对象
     */
    private SchemeBean adapter(String jsonString) {
        // Returns null for null or empty text and for text JSONObject cannot parse; any text that
        // parses yields a bean, whichever keys it has.
        SchemeBean mSchemeBean = null;
        if (jsonString != null && !("".equals(jsonString))) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                if (jsonObject != null) {
                    String jumpClass = JsonUtils.getString(jsonObject, JSON_JUMP_CLASS);
                    Object isNeedLoginObj = JsonUtils.getObject(jsonObject, JSON_IS_NEED_LOGIN);
                    Boolean isNeedLogin = null;
                    if (isNeedLoginObj != null) {
                        // The flag may be a JSON boolean or a string; Boolean.parseBoolean makes
                        // any string but true, ignoring case, false, and other types such as
                        // numbers leave it null, meaning unset.
                        if (isNeedLoginObj instanceof String) {
                            isNeedLogin = Boolean.parseBoolean((String) isNeedLoginObj);
                        } else if (isNeedLoginObj instanceof Boolean) {
                            isNeedLogin = ((Boolean) isNeedLoginObj);
                        }
                    }
                    JSONObject jsonParams = JsonUtils.getJSONObject(jsonObject, JSON_PARAMS);
                    HashMap<String, Object> params = parseJsonObjectToMap(jsonParams);

                    mSchemeBean = new SchemeBean();
                    mSchemeBean.setJumpClass(jumpClass);
                    mSchemeBean.setIsNeedLogin(isNeedLogin);
                    mSchemeBean.setParams(params);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mSchemeBean;
    }

    /**
     * 将Json串转成Map
     *
     * @param jsonString URL Scheme的描述Json
     * @return 返回Json对象Map
     */
    private HashMap<String, Object> parseJsonStringToMap(String jsonString) {
        // Returns null for null or empty text and when parsing fails; otherwise the map
        // parseJsonObjectToMap builds.
        HashMap<String, Object> params = null;
        if (jsonString != null && !("".equals(jsonString))) {
            try {
                JSONObject paramsJson = new JSONObject(jsonString);
                params = parseJsonObjectToMap(paramsJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return params;
    }

    /**
     * 将Json对象转成Map
     *
     * @param paramsJson 参数Json
     * @return 返回Json对象Map
     */
    private HashMap<String, Object> parseJsonObjectToMap(JSONObject paramsJson) {
        // Returns null only for a null object, so a params entry of {} gives an empty map, which
        // the callers treat like no params.
        HashMap<String, Object> params = null;
        if (paramsJson != null) {
            params = new HashMap<>();
            for (Iterator<String> iterator = paramsJson.keys(); iterator.hasNext(); ) {
                String key = iterator.next();
                // Empty keys are skipped; each other key keeps the value JsonUtils.getObject gives
                // for it.
                if (key != null && !"".equals(key)) {
                    Object value = JsonUtils.getObject(paramsJson, key);
                    params.put(key, value);
                }
            }
        }
        Log.i("==============URLScheme", "json params:" + params);
        return params;
    }

    /**
     * 根据SchemeBean对象组装Intent
     *
     * @param currentContext Context（Activity）
     * @param schemeBean     封装好UrlScheme
     * @return 组装好的Intent对象
     */
    private Intent makeIntent(Context currentContext, SchemeBean schemeBean) {
        // Returns null when jumpClass is missing, empty or not found by Class.forName; otherwise
        // the Intent targets that class and always carries the login extra, null becoming false.
        Intent intent = null;
        if (schemeBean != null && schemeBean.getJumpClass() != null && !"".equals(schemeBean.getJumpClass())) {
            try {
                Class<?> jumpClazz = Class.forName(schemeBean.getJumpClass());
                intent = new Intent(currentContext, jumpClazz);
                intent.putExtra(JSON_IS_NEED_LOGIN, (schemeBean.isNeedLogin() == null ? false : schemeBean.isNeedLogin()));
                if (schemeBean.getParams() != null && !schemeBean.getParams().isEmpty()) {
                    HashMap<String, Object> params = schemeBean.getParams();
                    for (String key : params.keySet()) {
                        Object value = params.get(key);
                        // Entries ending in _class are type hints, not extras: {age:"18",
                        // age_class:"java.lang.Integer"} stores age as the Integer 18. A hint that
                        // is not a String is ignored and the value is stored as text.
                        if (key != null && !"".equals(key) && !key.endsWith("_class")) { // _class结尾的不处理
                            String classValue = params.get(key + "_class") instanceof String ? (String) params.get(key + "_class") : null;
                            // A NumberFormatException from a bad number skips only this key, so
                            // the other keys still reach the Intent.
                            try {
                                invokeIntentValue(intent, key, value, classValue);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return intent;
    }

    /**
     * 给跳转page设置参数
     *
     * @param intent   跳转的Intent
     * @param key      键
     * @param value    值
     * @param classKey 在key的基础上增加_class对应的值，表示对应key值的类型，如果不传该参数，表示类型默认为String，可以是Integer/String/Float/Double/Boolean等等，见代码
     */
    private void invokeIntentValue(Intent intent, String key, Object value, String classKey) {
        // Null values are skipped; with no hint or an empty one the value is stored as its
        // toString text, so numbers and booleans from the json arrive as strings.
        if (intent != null && value != null) {
            if (classKey == null || "".equals(classKey)) {
                if (value instanceof String) {
                    intent.putExtra(key, (String) value);
                } else {
                    intent.putExtra(key, String.valueOf(value.toString()));
                }
            } else {
                // A hint naming none of the seven types below stores nothing for the key. Other
                // values are converted through their text, so Integer.valueOf("1.5") throws, while
                // Boolean.valueOf never throws and gives false for anything but true ignoring
                // case.
                if ("java.lang.Integer".equals(classKey)) {
                    if (value instanceof Integer) {
                        intent.putExtra(key, (Integer) value);
                    } else {
                        intent.putExtra(key, Integer.valueOf(value.toString()));
                    }
                } else if ("java.lang.Boolean".equals(classKey)) {
                    if (value instanceof Boolean) {
                        intent.putExtra(key, (Boolean) value);
                    } else {
                        intent.putExtra(key, Boolean.valueOf(value.toString()));
                    }
                } else if ("java.lang.String".equals(classKey)) {
                    if (value instanceof String) {
                        intent.putExtra(key, (String) value);
                    } else {
                        intent.putExtra(key, String.valueOf(value.toString()));
                    }
                } else if ("java.lang.Long".equals(classKey)) {
                    if (value instanceof Long) {
                        intent.putExtra(key, (Long) value);
                    } else {
                        intent.putExtra(key, Long.valueOf(value.toString()));
                    }
                } else if ("java.lang.Short".equals(classKey)) {
                    if (value instanceof Short) {
                        intent.putExtra(key, (Short) value);
                    } else {
                        intent.putExtra(key, Short.valueOf(value.toString()));
                    }
                } else if ("java.lang.Double".equals(classKey)) {
                    if (value instanceof Double) {
                        intent.putExtra(key, (Double) value);
                    } else {
                        intent.putExtra(key, Double.valueOf(value.toString()));
                    }
                } else if ("java.lang.Float".equals(classKey)) {
                    if (value instanceof Float) {
                        intent.putExtra(key, (Float) value);
                    } else {
                        intent.putExtra(key, Float.valueOf(value.toString()));
                    }
                }
            }
        }
    }

}
