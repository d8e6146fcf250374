/*
 * Binds a drawer screen whose app bar holds a toolbar and a floating action button, then links
 * drawer navigation to the navigation host R.id.nav_host_fragment_content_home with three
 * top-level destinations. The appBarConfiguration field set in onCreate is read again by
 * onSupportNavigateUp, so navigating up relies on onCreate having finished. The options menu is
 * inflated from R.menu.home.
 */
package net.selbeto.tpsapplication1;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.app.AppCompatActivity;
import app.compat.ClickHandler;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import net.selbeto.tpsapplication1.databinding.DrawerBinding;

import java.util.HashSet;

import net.selbeto.tpsapplication1.databinding.AppBarHomeBinding;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import androidx.viewbinding.ViewBindings;

public class HomeActivity extends AppCompatActivity {

  public AppBarConfiguration appBarConfiguration;
  public DrawerBinding drawerBinding;
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Bind the drawer layout and the views of its app bar
    View root = getLayoutInflater().inflate(R.layout.activity_home, null, false);
    View appBarView = ViewBindings.findChildViewById(root, R.id.app_bar_home);
    // The app bar, button, toolbar and navigation view are all required; any missing one throws a
    // NullPointerException naming its resource id.
    if (appBarView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.app_bar_home)));
    }
    FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(appBarView, R.id.fab);
    if (fab == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(appBarView.getResources().getResourceName(R.id.fab)));
    }
    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(appBarView, R.id.toolbar);
    if (toolbar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(appBarView.getResources().getResourceName(R.id.toolbar)));
    }
    AppBarHomeBinding appBarBinding = new AppBarHomeBinding((CoordinatorLayout) appBarView, fab, toolbar, 28, 0);
    // The layout root is the DrawerLayout itself and is passed to DrawerBinding both as root and
    // as the drawer.
    DrawerLayout drawerLayout = (DrawerLayout) root;
    NavigationView navView = (NavigationView) ViewBindings.findChildViewById(root, R.id.nav_view);
    if (navView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.nav_view)));
    }
    drawerBinding = new DrawerBinding(drawerLayout, appBarBinding, drawerLayout, navView, 11);
    setContentView(drawerLayout);

    // The toolbar must be the support action bar before setupActionBarWithNavController below
    // writes titles and icons onto it; the button's clicks then go to a ClickHandler holding this
    // activity.
    setSupportActionBar((Toolbar) ((AppBarHomeBinding) drawerBinding.appBar).toolbar);
    ((FloatingActionButton) ((AppBarHomeBinding) drawerBinding.appBar).fab).setOnClickListener(
        new ClickHandler(6,this)

    );
    DrawerLayout drawer = (DrawerLayout) drawerBinding.drawerLayout;
    NavigationView navigationView = (NavigationView) drawerBinding.navView;
    // Passing each menu ID as a set of Ids because each
    // menu should be considered as top level destinations.
    int[] topLevelIds = {
            R.id.nav_home, R.id.nav_gallery, R.id.nav_slideshow};
    // Only these three destinations count as top level; every other destination shows an up arrow
    // instead of the drawer toggle.
    HashSet<Integer> topLevelDestinations = new HashSet<>();
    for (int i = 0; i < topLevelIds.length; i++) {
      topLevelDestinations.add(topLevelIds[i]);
    }
    // Setting the drawer as the openable layout lets the toolbar icon open it at top-level
    // destinations.
    appBarConfiguration = new AppBarConfiguration.Builder(topLevelDestinations).setOpenableLayout(drawer).build();
    NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_home);
    // build() never returns null, so this check passes.
    Intrinsics.checkNotNull(appBarConfiguration, "configuration");
    NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
    NavigationUI.setupWithNavController(navigationView, navController);

  }


@Override
  public final boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.home, menu);
    return true;
  }

  @Override
  public final boolean onSupportNavigateUp() {
    NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_home);
    // Unlike onCreate's setup, this looks the controller up by id again; navigateUp opens the
    // drawer at a top-level destination and otherwise pops one level, and the default behaviour
    // runs when it returns false.
    return NavigationUI.navigateUp(navController, appBarConfiguration)
        || super.onSupportNavigateUp();
  }
}
