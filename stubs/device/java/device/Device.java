/*
 * Device stand-in: runs the app under Robolectric as a phone would, for a person at a terminal.
 * It starts the launcher activity the manifest names and does the host's part: it starts the activities and
 * services the app asks for, finishes them, and records the intents meant for other apps. Commands come from
 * standard input, one a line; after each the screen is printed (activity and title, shown views, dialog, toast).
 *
 *   tap <id>[#n] | type <id> <text> | pick <id> <position> | row <list-id> <position> <child-id> | menu <id> | back
 *   wait <seconds> | start <Activity> [key=value ...] | shot <file.png> | quit
 *   update available <versionCode> | update downloaded
 *
 * Extras given to start are strings; write key=int:5 or key=bool:true for other types. `update` sets what the app
 * store stand-in (Store.java) answers the app's update check.
 */
package device;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.navigation.NavigationView;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Store.class)
public class Device {

    public static void main(String[] args) {
        server.Server.startForApp();
        Result result = JUnitCore.runClasses(Device.class);
        result.getFailures().forEach(f -> System.out.println("device stopped: " + f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Object> services = new ArrayList<>();
    private Application app;
    private Toast shownToast;

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("sdcard"); // the phone's shared storage (getExternalMediaDirs)
        // the phone's settings grant the permissions the manifest declares
        Shadows.shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle();
        print();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            if (line.equals("quit")) {
                break;
            }
            try {
                command(line.split("\\s+", 3), line);
            } catch (Exception | Error e) {
                System.out.println("! " + e);
            }
            settle();
            print();
        }
    }

    private void command(String[] w, String line) throws Exception {
        switch (w[0]) {
            case "tap":
                find(w[1]).performClick();
                break;
            case "type":
                ((TextView) find(w[1])).setText(w.length > 2 ? w[2] : "");
                break;
            case "pick":
                pick(find(w[1]), Integer.parseInt(w[2]));
                break;
            case "row": {
                String[] r = line.split("\\s+");
                View row = row(find(r[1]), Integer.parseInt(r[2]));
                View child = find(row, r[3]);
                if (child == null) {
                    throw new IllegalArgumentException("no " + r[3] + " in that row");
                }
                child.performClick();
                break;
            }
            case "menu":
                menu(w[1]);
                break;
            case "back": {
                Dialog d = dialog();
                if (d != null) {
                    // A shown dialog takes back first, as on a phone. Otherwise the top activity
                    // handles it and is removed by the next hostWork once it is finishing.
                    d.onBackPressed();
                } else {
                    top().onBackPressed();
                }
                break;
            }
            case "wait":
                // Simulated time moves in 100 ms steps while the same real time passes, and a part
                // step is rounded up: wait 0.25 gives 250 ms, so the loop runs at t = 0, 100 and
                // 200, which is 300 ms.
                for (long t = 0; t < (long) (Double.parseDouble(w[1]) * 1000); t += 100) {
                    Thread.sleep(100);
                    Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    hostWork();
                }
                break;
            case "start": {
                String[] r = line.split("\\s+");
                Intent intent = new Intent().setComponent(new ComponentName(app, app.getPackageName() + "." + r[1]));
                for (int i = 2; i < r.length; i++) {
                    String key = r[i].substring(0, r[i].indexOf('='));
                    String value = r[i].substring(r[i].indexOf('=') + 1);
                    if (value.startsWith("int:")) {
                        intent.putExtra(key, Integer.parseInt(value.substring(4)));
                    } else if (value.startsWith("bool:")) {
                        intent.putExtra(key, Boolean.parseBoolean(value.substring(5)));
                    } else {
                        intent.putExtra(key, value);
                    }
                }
                start(intent);
                break;
            }
            case "shot": {
                View root = dialog() != null ? dialog().getWindow().getDecorView() : top().getWindow().getDecorView();
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                        Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(w[1])) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("saved " + w[1]);
                break;
            }
            case "update":
                Store.command(line.split("\\s+"));
                break;
            default:
                System.out.println("? commands: tap type pick row menu back wait start shot update quit");
        }
    }

    /** Starts an activity of the app, or records an intent meant for another app. */
    private void start(Intent intent) throws Exception {
        ComponentName c = intent.getComponent();
        // An intent with no component is treated as meant for another app even if this app
        // declares a filter that matches it, whereas a phone would resolve it. An intent for
        // another app is only printed here, whereas a phone would open that app or throw
        // ActivityNotFoundException when none matches.
        if (c == null || !c.getPackageName().equals(app.getPackageName())) {
            System.out.println("intent for another app: " + intent + (intent.getExtras() != null ? " " + intent.getExtras() : ""));
            return;
        }
        Class<?> cls = Class.forName(c.getClassName());
        if (Service.class.isAssignableFrom(cls)) {
            @SuppressWarnings("unchecked")
            Class<? extends Service> s = (Class<? extends Service>) cls;
            // Each start builds a new service instance, whereas a phone passes later starts to the
            // service already running. The start id counts the services started so far, so the
            // third start gets 3. No code here stops or destroys these services.
            services.add(Robolectric.buildService(s, intent).create().startCommand(0, services.size() + 1).get());
            System.out.println("service started: " + cls.getSimpleName());
            return;
        }
        // Intent flags and launch modes are not read, so every start pushes a new activity on top,
        // whereas a phone would honour singleTop or clearTop. The activity below is paused and
        // stopped only if it is not already finishing.
        if (!stack.isEmpty() && !top().isFinishing()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> a = (Class<? extends Activity>) cls;
        stack.add(Robolectric.buildActivity(a, intent).setup());
    }

    /** Runs what is due on the main thread and does the host's part until nothing more happens. */
    private void settle() throws Exception {
        // Stops after 50 rounds even if the app keeps starting or finishing screens, so a loop of
        // that kind ends here instead of running on as it would on a phone.
        for (int i = 0; i < 50; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (!hostWork()) {
                return;
            }
        }
    }

    private boolean hostWork() throws Exception {
        boolean did = false;
        ShadowApplication host = Shadows.shadowOf(app);
        for (Intent i; (i = host.getNextStartedService()) != null; did = true) {
            start(i);
        }
        for (Intent i; (i = host.getNextStartedActivity()) != null; did = true) {
            start(i);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing()) {
                boolean wasTop = i == stack.size() - 1;
                c.pause().stop().destroy();
                stack.remove(i);
                did = true;
                if (wasTop && !stack.isEmpty()) {
                    stack.get(stack.size() - 1).restart().resume();
                }
            }
        }
        return did;
    }

    private Activity top() {
        if (stack.isEmpty()) {
            throw new IllegalStateException("no activity is shown");
        }
        return stack.get(stack.size() - 1).get();
    }

    private static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** The shown view with this id name (name#2: the second one shown), looked for in the open dialog first. */
    private View find(String name) {
        List<View> found = new ArrayList<>();
        String id = name.replaceAll("#\\d+$", "");
        if (dialog() != null) {
            collect(dialog().getWindow().getDecorView(), id, found);
        }
        if (found.isEmpty()) {
            collect(top().getWindow().getDecorView(), id, found);
        }
        int n = id.equals(name) ? 1 : Integer.parseInt(name.substring(id.length() + 1));
        if (found.size() < n) {
            throw new IllegalArgumentException("no view " + name);
        }
        return found.get(n - 1);
    }

    private View find(View v, String name) {
        List<View> found = new ArrayList<>();
        collect(v, name, found);
        return found.isEmpty() ? null : found.get(0);
    }

    private void collect(View v, String name, List<View> found) {
        if (name.equals(idName(v)) && v.isShown()) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), name, found);
            }
        }
    }

    private String idName(View v) {
        if (v.getId() == View.NO_ID || v.getId() == 0) {
            return null;
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void pick(View list, int position) {
        if (list instanceof Spinner) {
            ((Spinner) list).setSelection(position);
        } else if (list instanceof AdapterView) {
            AdapterView<?> av = (AdapterView<?>) list;
            av.performItemClick(row(list, position), position, av.getItemIdAtPosition(position));
        } else {
            row(list, position).performClick();
        }
    }

    private View row(View list, int position) {
        if (list instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) list;
            rv.scrollToPosition(position);
            // Rows are laid out at a fixed width of 1080 px with a height of up to 100000 px, not
            // at the size of any real screen, so a row that a phone would show only after
            // scrolling may already be laid out.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
            rv.layout(0, 0, rv.getMeasuredWidth(), rv.getMeasuredHeight());
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
            if (h == null) {
                throw new IllegalArgumentException("no row " + position);
            }
            return h.itemView;
        }
        if (list instanceof ListView) { // the shown row, laid out as on a screen
            ListView lv = (ListView) list;
            lv.setSelection(position);
            lv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
            lv.layout(0, 0, lv.getMeasuredWidth(), lv.getMeasuredHeight());
            View shown = lv.getChildAt(position - lv.getFirstVisiblePosition());
            return shown != null ? shown : lv.getAdapter().getView(position, null, lv);
        }
        throw new IllegalArgumentException(idName(list) + " is not a list");
    }

    private void menu(String name) {
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        NavigationView nav = navigation(top().getWindow().getDecorView());
        if (nav != null && nav.getMenu().findItem(id) != null) {
            nav.getMenu().performIdentifierAction(id, 0);
        } else if (!Shadows.shadowOf(top()).clickMenuItem(id)) {
            System.out.println("menu item " + name + " not handled");
        }
    }

    private NavigationView navigation(View v) {
        if (v instanceof NavigationView) {
            return (NavigationView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                NavigationView n = navigation(((ViewGroup) v).getChildAt(i));
                if (n != null) {
                    return n;
                }
            }
        }
        return null;
    }

    private void print() {
        if (stack.isEmpty()) {
            System.out.println("== no activity (the app has closed)");
            return;
        }
        Activity a = top();
        System.out.println("== " + a.getClass().getSimpleName() + " \"" + a.getTitle() + "\"");
        print(a.getWindow().getDecorView(), "  ");
        Dialog d = dialog();
        if (d != null) {
            System.out.println("-- dialog");
            print(d.getWindow().getDecorView(), "  ");
        }
        Toast t = ShadowToast.getLatestToast();
        if (t != null && t != shownToast) {
            shownToast = t;
            System.out.println("-- toast: " + ShadowToast.getTextOfLatestToast());
        }
        String store = Store.news();
        if (store != null) {
            System.out.println(store);
        }
    }

    private void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(v);
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : "";
        if (id != null || !text.isEmpty()) {
            StringBuilder b = new StringBuilder(indent).append(id == null ? "-" : id).append(' ')
                    .append(v.getClass().getSimpleName());
            if (!text.isEmpty()) {
                b.append(" \"").append(text.replace('\n', ' ')).append('"');
            }
            if (v instanceof EditText && ((EditText) v).getHint() != null && text.isEmpty()) {
                b.append(" hint=\"").append(((EditText) v).getHint()).append('"');
            }
            if (v instanceof TextView && ((TextView) v).getError() != null) {
                b.append(" error=\"").append(((TextView) v).getError()).append('"');
            }
            if (v instanceof CompoundButton) {
                b.append(((CompoundButton) v).isChecked() ? " [checked]" : " [unchecked]");
            }
            if (v instanceof Spinner && ((Spinner) v).getSelectedItem() != null) {
                b.append(" selected=\"").append(((Spinner) v).getSelectedItem()).append('"');
            }
            if (!v.isEnabled()) {
                b.append(" [disabled]");
            }
            System.out.println(b);
            indent += "  ";
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), indent);
            }
        }
        if (v instanceof ViewRootForTest) { // a Compose screen: the texts of its semantics tree
            print(((ViewRootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), indent);
        }
    }

    private void print(SemanticsNode node, String indent) {
        List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (text != null) {
            text.forEach(t -> System.out.println(indent + "- Text \"" + t.getText().replace('\n', ' ') + '"'));
        }
        node.getChildren().forEach(child -> print(child, indent));
    }
}
