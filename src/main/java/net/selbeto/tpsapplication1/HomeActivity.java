package net.selbeto.tpsapplication1;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import app.compat.BaseActivity;
import app.compat.ClickHandler;

import checks.NullChecks;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import drawer.DrawerBinding;

import java.util.HashSet;

import listeners.RenewResponseListener;

import nav.NavigationController;

import navigation.NavigationHelper;

import navui.ActionBarDestinationListener;
import navui.AppBarSettings;

import views.ViewFinder;

/**
 * Drawer screen with a floating action button and three top-level menu destinations.
 */
public class HomeActivity extends BaseActivity {

  public AppBarSettings appBarConfiguration;
  public DrawerBinding drawerBinding;
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Bind the drawer layout and the views of its app bar
    View root = getLayoutInflater().inflate(R.layout.activity_home, null, false);
    View appBarView = ViewFinder.findChildViewById(root, R.id.app_bar_home);
    if (appBarView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.app_bar_home)));
    }
    FloatingActionButton fab = (FloatingActionButton) ViewFinder.findChildViewById(appBarView, R.id.fab);
    if (fab == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(appBarView.getResources().getResourceName(R.id.fab)));
    }
    Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(appBarView, R.id.toolbar);
    if (toolbar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(appBarView.getResources().getResourceName(R.id.toolbar)));
    }
    // Later code reads the toolbar and fab fields of this object, so its constructor order must
    // match.
    RenewResponseListener appBarBinding = new RenewResponseListener((CoordinatorLayout) appBarView, fab, toolbar, 28, 0);
    DrawerLayout drawerLayout = (DrawerLayout) root;
    NavigationView navView = (NavigationView) ViewFinder.findChildViewById(root, R.id.nav_view);
    if (navView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.nav_view)));
    }
    drawerBinding = new DrawerBinding(drawerLayout, appBarBinding, drawerLayout, navView, 11);
    // Must run before the nav controller lookup, which searches this activity's current layout for
    // the host fragment.
    setContentView(drawerLayout);

    setSupportActionBar((Toolbar) ((RenewResponseListener) drawerBinding.appBar).toolbar);
    ((FloatingActionButton) ((RenewResponseListener) drawerBinding.appBar).fab).setOnClickListener(
        new ClickHandler(6,this)

    );
    DrawerLayout drawer = (DrawerLayout) drawerBinding.drawerLayout;
    NavigationView navigationView = (NavigationView) drawerBinding.navView;
    // Passing each menu ID as a set of Ids because each
    // menu should be considered as top level destinations.
    int[] topLevelIds = {
            R.id.nav_home, R.id.nav_gallery, R.id.nav_slideshow};
    HashSet<Integer> topLevelDestinations = new HashSet<>();
    for (int i = 0; i < topLevelIds.length; i++) {
      topLevelDestinations.add(topLevelIds[i]);
    }
    appBarConfiguration = new AppBarSettings(topLevelDestinations, drawer);
    NavigationController navController = NavigationHelper.findNavController(this, R.id.nav_host_fragment_content_home);
    // Throws if the configuration is null, before it is given to the destination listener.
    NullChecks.checkNotNull(appBarConfiguration, "configuration");
    navController.addDestinationListener(new ActionBarDestinationListener(this, appBarConfiguration));
    NavigationHelper.setupWithNavController(navigationView, navController);

  }


@Override
  public final boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.home, menu);
    return true;
  }

  @Override
  public final boolean onSupportNavigateUp() {
    NavigationController navController = NavigationHelper.findNavController(this, R.id.nav_host_fragment_content_home);
    // Falls back to the default up handling when the nav controller cannot go up.
    return NavigationHelper.navigateUp(navController, appBarConfiguration)
        || super.onSupportNavigateUp();
  }
}
