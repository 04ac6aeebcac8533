// Stand-in for the outside script injection service: it runs the script in the WebView and, in the
// form with a callback, then tells the callback which services were provided.
package injection;

import android.webkit.WebView;

import java.util.Set;

public class ScriptInjectionService {
    public interface InjectionCallback {
        void onInjected(Set<String> providedServices);
    }

    public static void injectScript(WebView webView, String script) {
        webView.evaluateJavascript(script, null);
    }

    public static void injectScriptWithCallback(WebView webView, String script,
                                                Set<String> providedServices, InjectionCallback callback) {
        injectScript(webView, script);
        callback.onInjected(providedServices);
    }
}
