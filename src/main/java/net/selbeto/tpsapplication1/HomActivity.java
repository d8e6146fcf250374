/*
 * Serves as the signed-in home screen: onCreate binds a drawer layout with a tabbed app bar, reads
 * session flags from the "ALMEROR_APP_SR" preferences, and then either redirects to a
 * force-update, login or registration-confirmation screen or sets up the tab pager, a background
 * news service and drawer navigation. An app update manager created in onCreate is queried again
 * on every onResume, and its results go to callback objects on the main thread. The navigation
 * controller and app bar configuration kept in fields are reused by onSupportNavigateUp. Each
 * public method taking a View starts one other activity, and the options menu offers a logout that
 * a dialog must confirm.
 */
package net.selbeto.tpsapplication1;

import app.pager.HomePagerAdapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import net.selbeto.tpsapplication1.databinding.TabbedAppBarBinding;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;
import app.ui.HomCallback;
import app.ui.HomNavigationListener;
import app.ui.LogoutClickListener;

import callbacks.ActivityListener;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import app.database.TrafficDatabaseHelper;

import net.selbeto.tpsapplication1.databinding.DrawerBinding;

import java.util.HashSet;
import java.util.Objects;
import java.util.concurrent.Executor;

import l6.AppLogger;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import androidx.viewbinding.ViewBindings;

public class HomActivity extends AppCompatActivity {
    public static final int initialFlag=0;
    public AppBarConfiguration appBarConfiguration;
    public DrawerBinding drawerBinding;
    public NavController navController;
    /**
     * Read from preferences with "" as default; in the redirect checks both the text "null" and an
     * empty string count as not yet verified.
     */
    public String mobileVerifiedAt;
    public String regType;
    public String token;
    public AppUpdateManager appUpdateManager;
    public Task<AppUpdateInfo> appUpdateInfoTask;
    public ProgressDialog progressDialog;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public boolean userLoggedIn;
    /**
     * Sends a logged-in user to ConfirmRegistration, but only while mobileVerifiedAt is also
     * "null" or empty.
     */
    public boolean registeredNotConfirmed;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bind the drawer layout and the views of its app bar
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated with no parent and not attached, so this root must later be handed to
        // setContentView to appear at all.
        View root = layoutInflater.inflate(R.layout.activity_hom, null, false);
        View appBarView = ViewBindings.findChildViewById(root, R.id.app_bar_hom);
        // Required views throw a NullPointerException naming the missing resource id; the card,
        // header, included view and title are optional and may reach the binding as null.
        if (appBarView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.app_bar_hom)));
        }
        CardView cardView = (CardView) ViewBindings.findChildViewById(appBarView, R.id.cardView1);
        LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(appBarView, R.id.header);
        View includedView = ViewBindings.findChildViewById(appBarView, R.id.included);
        AppLogger includedBinding = null;
        // A binding object is made only when the included view exists; otherwise null is passed to
        // the app bar binding.
        if (includedView != null) {
            ConstraintLayout includedLayout = (ConstraintLayout) includedView;
            includedBinding = new AppLogger();
        }
        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(appBarView, R.id.tabs);
        if (tabLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(appBarView.getResources().getResourceName(R.id.tabs)));
        }
        TextView title = (TextView) ViewBindings.findChildViewById(appBarView, R.id.title);
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(appBarView, R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(appBarView.getResources().getResourceName(R.id.toolbar)));
        }
        ViewPager pager = (ViewPager) ViewBindings.findChildViewById(appBarView, R.id.view_pager);
        if (pager == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(appBarView.getResources().getResourceName(R.id.view_pager)));
        }
        // Later code reads the toolbar, the pager and the tabs back from the fields
        // of this binding, so the argument order must stay as it is.
        TabbedAppBarBinding appBarBinding = new TabbedAppBarBinding((CoordinatorLayout) appBarView, cardView, header, includedBinding, tabLayout, title, toolbar, pager, 5);
        // The layout root is itself the DrawerLayout, which is why it is passed twice to
        // DrawerBinding, once as root and once as the drawer.
        DrawerLayout drawerLayout = (DrawerLayout) root;
        NavigationView navView = (NavigationView) ViewBindings.findChildViewById(root, R.id.nav_view);
        if (navView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.nav_view)));
        }
        drawerBinding = new DrawerBinding(drawerLayout, appBarBinding, drawerLayout, navView, 10);
        setContentView(drawerLayout);
        ProgressBar progressBar=new ProgressBar(this);
        progressBar.setVisibility(View.GONE);

        // Create the in-app update manager (it keeps the application context)
        // Must run before onResume, which calls appUpdateManager without a null check.
        appUpdateManager=AppUpdateManagerFactory.create(this);
        // Starts the update-info request now, but a listener is attached only later and only when
        // sync is enabled; a Task still delivers an already finished result to listeners added
        // afterwards.
        appUpdateInfoTask=appUpdateManager.getAppUpdateInfo();

        // The toolbar must be the support action bar before setupActionBarWithNavController runs
        // below, because that call writes destination titles and the drawer or up icon onto it.
        setSupportActionBar((Toolbar) ((TabbedAppBarBinding) drawerBinding.appBar).toolbar);

        progressDialog = new ProgressDialog(HomActivity.this);
        // With cancelable and canceled-on-touch-outside both false, the dialog cannot be dismissed
        // by the back key or by tapping outside it.
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        //check if user logged in or not
        prefs = getSharedPreferences("ALMEROR_APP_SR",MODE_PRIVATE);
        // The false defaults mean that a device with no stored preferences counts as logged out
        // and is sent to the login screen.
        userLoggedIn=prefs.getBoolean("userLoggedIn",false);
        registeredNotConfirmed=prefs.getBoolean("RegisteredNotConfirmed",false);
        boolean isRegistered=prefs.getBoolean("userRegistered",false);
        mobileVerifiedAt = prefs.getString("mobile_verified_at", "");
        regType = prefs.getString("regType", "");
        token = prefs.getString("token", "");


        /**
         * region SQLite database
         */
        TrafficDatabaseHelper myDB=new TrafficDatabaseHelper(HomActivity.this);

        //check if app need to force update
        boolean isAppNeedsForceUpdate=prefs.getBoolean("isAppNeedsForceUpdate",false);
        // finishAffinity does not return early; onCreate returns here when it would start the login
        // or confirmation screen over this redirect, else it goes on to the update check below,
        // which clears the flag once no update is due.
        if(isAppNeedsForceUpdate){
            startActivity(new Intent(HomActivity.this, ForceUpdateActivity.class));
            finishAffinity();
            // Example: logged in, mobileVerifiedAt "2", registeredNotConfirmed true gives false
            // here, so setup continues behind the update screen; logged in, mobileVerifiedAt
            // "null", registeredNotConfirmed true returns.
            if (!userLoggedIn || (("null".equals(mobileVerifiedAt) || "".equals(mobileVerifiedAt)) && registeredNotConfirmed)) {
                return;
            }
        }

        prefsEditor = getSharedPreferences("ALMEROR_APP_SR", MODE_PRIVATE).edit();


        // On either redirect branch onCreate ends without setting navController or
        // appBarConfiguration, so both fields stay null for this instance.
        if(!userLoggedIn) {
            startActivity(new Intent(HomActivity.this, LoginActivity.class));
            finishAffinity();
        }
        else {
            // Example: logged in, mobileVerifiedAt "" and registeredNotConfirmed false fails this
            // test, so the tabs are still set up despite the empty verification value.
            if(("null".equals(mobileVerifiedAt) || "".equals(mobileVerifiedAt)) && registeredNotConfirmed) {
                startActivity(new Intent(HomActivity.this, ConfirmRegistration.class));
                finishAffinity();
            }
            else{

                //define the tabs and call the ViewPager adapter
                HomePagerAdapter sectionsPagerAdapter = new HomePagerAdapter(this, getSupportFragmentManager());
                ViewPager viewPager = (ViewPager) ((TabbedAppBarBinding) drawerBinding.appBar).viewPager;
                viewPager.setAdapter(sectionsPagerAdapter);
                TabLayout tabs = (TabLayout) ((TabbedAppBarBinding) drawerBinding.appBar).tabs;
                tabs.setupWithViewPager(viewPager);


                // The static flag is set before startService, so creating this activity again in
                // the same process does not start the service a second time.
                if(!NewsService.isServiceRunning) {
                    NewsService.isServiceRunning = true;
                    startService(new Intent(HomActivity.this, NewsService.class));
                }

                // The update-info request started above gets a listener only while
                // NewsService.syncEnabled is true; otherwise its result is never consumed here.
                if (NewsService.syncEnabled) {
                    appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new HomCallback(HomActivity.this, 1));
                }

                DrawerLayout drawer = (DrawerLayout) drawerBinding.drawerLayout;
                NavigationView navigationView = (NavigationView) drawerBinding.navView;
                // Passing each menu ID as a set of Ids because each
                // menu should be considered as top level destinations.
                int[] topLevelIds = {
                        R.id.nav_home,R.id.nav_contact,R.id.nav_login,R.id.nav_delete_my_account,R.id.nav_privacy_policy,R.id.nav_instructions,R.id.nav_about
                };
                // The seven ids are boxed into the set, and a duplicate id would simply collapse
                // into one entry.
                HashSet<Integer> topLevelDestinations = new HashSet<>();
                for (int i = 0; i < topLevelIds.length; i++) {
                    topLevelDestinations.add(topLevelIds[i]);
                }
                // Giving the drawer as the openable layout makes top-level destinations show a
                // drawer toggle instead of an up arrow.
                appBarConfiguration = new AppBarConfiguration.Builder(topLevelDestinations).setOpenableLayout(drawer).build();
                // Finds the controller of the navigation host with this id in the activity's
                // content view; the call throws if that view has no controller.
                navController=Navigation.findNavController(this, R.id.nav_host_fragment_content_hom);
                // Builder.build() never returns null here, so this check passes.
                Intrinsics.checkNotNull(appBarConfiguration, "configuration");
                NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
                NavigationUI.setupWithNavController(navigationView, navController);
                navController.addOnDestinationChangedListener(new HomNavigationListener(this));
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Throws if onCreate did not reach the component setup; every path through onCreate sets
        // appUpdateManager first, even when it redirects.
        Task<AppUpdateInfo> updateInfoTask = appUpdateManager.getAppUpdateInfo();
        // Each resume makes a fresh update-info request, separate from the one stored in
        // appUpdateInfoTask, and both listeners receive its result on the main thread.
        Executor executor = TaskExecutors.MAIN_THREAD;
        updateInfoTask.addOnSuccessListener(executor, new HomCallback(this, 2));
        updateInfoTask.addOnSuccessListener(executor, new ActivityListener(26, this));
    }

    public void contact_click(View view) {
        startActivity(new Intent(HomActivity.this,ContactActivity.class));
    }

    public void about_click(View view) {
        startActivity(new Intent(HomActivity.this,MainActivity.class));
    }

    public void road_crowded_click(View view) {
        //call road crowded service
        startActivity(new Intent(HomActivity.this,MostCrowdedRoadActivity.class));
    }

    public void traffic_laws_click(View view) {
        startActivity(new Intent(HomActivity.this,TrafficLaws.class));
    }

    public void traffic_rules_click(View view) {
        startActivity(new Intent(HomActivity.this,TrafficRules.class));
    }
    public void viols_price_click(View view) {
        startActivity(new Intent(HomActivity.this, ViolChargesActivity.class));
    }

    public void service_click(View view) {
        startActivity(new Intent(HomActivity.this, ServicesActivity.class));
    }
    public void map_click(View view) {
        startActivity(new Intent(HomActivity.this, MapsActivity.class));
    }
    public void news_click(View view) {
        startActivity(new Intent(HomActivity.this, NewsActivity.class));
    }
    public void instructions_click(View view) {
        startActivity(new Intent(HomActivity.this,InstructionsActivity.class));
    }
    public void directions_click(View view) {
        startActivity(new Intent(HomActivity.this,FixedBlackPoints.class));
    }

    public void  opinions_click(View view) {
        startActivity(new Intent(HomActivity.this, OpinionsActivity.class));
    }

    public void tender_click(View view) {
        startActivity(new Intent(HomActivity.this, StatisticsActivity.class));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 490 is examined; any result other than RESULT_OK for it is logged as a
        // failed update flow and nothing else happens.
        if (requestCode == 490) {
            if (resultCode != RESULT_OK) {
                Log.e("HomeActivity", "Update flow failed! Result code: " + resultCode);
            }
        }
    }
    /**
     * Sets up the options menu.
     *
     * @param menu The options menu.
     * @return Boolean.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the options menu from XML
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.logout_menu, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Fetches the controller again rather than reading the field; requireNonNull throws a
        // NullPointerException when the graph has no current destination.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_hom);
        Objects.requireNonNull(navController.getCurrentDestination());
            // At a top-level destination navigateUp opens the drawer, elsewhere it pops one level;
            // if it handles nothing, the default up behaviour runs instead.
            return NavigationUI.navigateUp(navController, appBarConfiguration)
                    || super.onSupportNavigateUp();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // The dialog only asks for confirmation; the listener for the positive button (argument 2)
        // or the negative button (argument 1) acts on the user's answer.
        if (item.getItemId() == R.id.logout_btn) {
            //display alert dialog for approval of logout
            new AlertDialog.Builder(HomActivity.this)
                    .setTitle(getResources().getString(R.string.do_you_wanna_logout))
                    .setIcon(R.drawable.ic_warning)
                    .setPositiveButton(getString(R.string.yes), new LogoutClickListener(this, 2))
                    .setNegativeButton(getString(R.string.cancel), new LogoutClickListener(this, 1))
                    .show();
            // Returns true as soon as the dialog is shown, before the user answers, so the item
            // counts as handled.
            return true;
        }
        // Any other item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }

}
