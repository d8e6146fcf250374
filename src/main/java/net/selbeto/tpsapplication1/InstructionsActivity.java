/*
 * Builds a screen of four horizontally scrolling rows of traffic signs. Each row is a RecyclerView
 * fed by its own SignsAdapter over a list of LabeledIndex entries, and each entry pairs an Arabic
 * label with a drawable resource id. onCreate first inflates the layout and checks its required
 * views, throwing a NullPointerException that names the first missing id. Only when all of them
 * exist does it show the layout, fill the four lists and give each row a layout manager and an
 * adapter.
 */
package net.selbeto.tpsapplication1;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.LabeledIndex;
import app.ui.SignsAdapter;

import androidx.appcompat.app.AppCompatActivity;

import net.selbeto.tpsapplication1.databinding.ActivityInstructionsBinding;

import java.util.ArrayList;

import androidx.viewbinding.ViewBindings;

public class InstructionsActivity extends AppCompatActivity {

    /**
     * Assigned only when every required view lookup succeeds; it holds the root, title and toolbar
     * found there.
     */
    public ActivityInstructionsBinding binding;
    /**
     * The four rows match the list and adapter fields below by position in each declaration, and
     * they are looked up only after the content view is set.
     */
    public RecyclerView signsRecycler, signs1Recycler,signsBrRecycler, signs1BrRecycler;
    /**
     * Declared with the raw ArrayList type but filled with LabeledIndex objects in onCreate, so
     * each add compiles as an unchecked call.
     */
    public ArrayList signsList,signs1List, signsBList, signsB1List;
    public SignsAdapter signsAdapter, signs1Adapter, signsBAdapter, signsB1Adapter;


    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Inflated without a parent so its views can be checked before anything is shown; nothing
        // reaches the screen until setContentView further down.
        View rootView = getLayoutInflater().inflate(R.layout.activity_instructions, null, false);
        // The back icon is looked up but not checked, so a layout without it still passes.
        ImageView backIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.back_icon);
        // id of the first required view that is missing from the layout
        int missingId = R.id.cardView1;
        // Required views are checked in the order cardView1, header, title, toolbar, and missingId
        // is advanced just before each lookup. For example, a layout with cardView1 and header but
        // no title leaves missingId as R.id.title.
        if ((CardView) ViewBindings.findChildViewById(rootView, R.id.cardView1) != null) {
            missingId = R.id.header;
            if ((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.header) != null) {
                missingId = R.id.title;
                TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
                if (title != null) {
                    missingId = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                    if (toolbar != null) {
                        // The cast assumes the layout's root element is a CoordinatorLayout; any
                        // other root fails here with a ClassCastException.
                        CoordinatorLayout root = (CoordinatorLayout) rootView;
                        binding = new ActivityInstructionsBinding(root, title, toolbar, 5);
                        // Must come before the findViewById calls below, because the activity
                        // searches only its content view; before this call those lookups would
                        // return null.
                        setContentView(root);

                        signsList = new ArrayList<LabeledIndex>();
                        signs1List = new ArrayList<LabeledIndex>();
                        signsBList = new ArrayList<LabeledIndex>();
                        signsB1List = new ArrayList<LabeledIndex>();

                        setSupportActionBar(binding.toolbar);

                        // These ids are not among the checked views, so a layout missing a
                        // recycler yields null here and a NullPointerException when it is
                        // configured.
                        signsRecycler = (RecyclerView) findViewById(R.id.signs_rv);
                        signs1Recycler = (RecyclerView) findViewById(R.id.signs1_rv);
                        signsBrRecycler = (RecyclerView) findViewById(R.id.signs_brv);
                        signs1BrRecycler = (RecyclerView) findViewById(R.id.signs1_brv);
                        ImageView signImg = (ImageView) findViewById(R.id.platIV);


                        // An OutOfMemoryError thrown while the lists are built or the recyclers
                        // are wired is printed, and onCreate then returns normally, so rows after
                        // the point of failure get no adapter.
                        try {

                            // First row: eleven entries, kept in insertion order.
                            signsList.add(new LabeledIndex("إشارة ضوئية", R.drawable.sign1));
                            signsList.add(new LabeledIndex("عبور أطفال", R.drawable.sign2));
                            signsList.add(new LabeledIndex("عبور مشاة", R.drawable.sign3));
                            signsList.add(new LabeledIndex("أعمال بالطريق", R.drawable.sign4));
                            signsList.add(new LabeledIndex("حيوانات", R.drawable.sign5));
                            signsList.add(new LabeledIndex("إحذر", R.drawable.sign6));
                            signsList.add(new LabeledIndex("صعود", R.drawable.sign7));
                            signsList.add(new LabeledIndex("إنحدار", R.drawable.sign8));
                            signsList.add(new LabeledIndex("أمامك حاجز", R.drawable.sign9));
                            signsList.add(new LabeledIndex("جسر متحرك", R.drawable.sign10));
                            signsList.add(new LabeledIndex("صخور متساقطة", R.drawable.sign11));


                            signs1List.add(new LabeledIndex("طريق مغلق", R.drawable.sign_1));
                            signs1List.add(new LabeledIndex("ممنوع الدوران للخلف", R.drawable.sign_2));
                            signs1List.add(new LabeledIndex("ممنوع الدوران لليسار", R.drawable.sign_3));
                            signs1List.add(new LabeledIndex("ممنوع الدوران لليمين", R.drawable.sign_4));
                            signs1List.add(new LabeledIndex("الحد الأقصى لعرض المركبة", R.drawable.sign_5));
                            signs1List.add(new LabeledIndex("الحد الأقصى لأرتفاع المركبة", R.drawable.sign_6));
                            signs1List.add(new LabeledIndex("الحد الأقصى لحمولة", R.drawable.sign_7));
                            signs1List.add(new LabeledIndex("الحد الأقصى لطول المركبة", R.drawable.sign_8));
                            signs1List.add(new LabeledIndex("ممنوع مرور الحافلات", R.drawable.sign_9));
                            signs1List.add(new LabeledIndex("ممنوع مرور السيارات", R.drawable.sign_10));
                            signs1List.add(new LabeledIndex("ممنوع مرور للدراجات النارية", R.drawable.sign_11));


                            // Third row, eleven entries; some labels repeat with different
                            // drawables, and the ArrayList keeps each duplicate as its own entry.
                            signsBList.add(new LabeledIndex("نهاية حدود السرعة", R.drawable.sign_b1));
                            signsBList.add(new LabeledIndex("للمشاة والدراجات فقط", R.drawable.sign_b2));
                            signsBList.add(new LabeledIndex("يجب إرتداء حزام الأمان", R.drawable.sign_b3));
                            signsBList.add(new LabeledIndex("دوار", R.drawable.sign_b4));
                            signsBList.add(new LabeledIndex("إتجاه اجباري للأمام", R.drawable.sign_b5));
                            signsBList.add(new LabeledIndex("إلزم اليسار", R.drawable.sign_b6));
                            signsBList.add(new LabeledIndex("إتجاه إجباري لليسار", R.drawable.sign_b7));
                            signsBList.add(new LabeledIndex("إتجاه إجباري لليمين", R.drawable.sign_b8));
                            signsBList.add(new LabeledIndex("إتجاه سير إجباري", R.drawable.sign_b9));
                            signsBList.add(new LabeledIndex("إتجاه سير إجباري", R.drawable.sign_b10));
                            signsBList.add(new LabeledIndex("إلزم اليسار", R.drawable.sign_b11));


                            // The fourth row holds only five entries, against eleven in each of
                            // the others.
                            signsB1List.add(new LabeledIndex("لك أفضلية المرور على السيارات المقابلة", R.drawable.sign_b_1));
                            signsB1List.add(new LabeledIndex("إتجاه موحد", R.drawable.sign_b_2));
                            signsB1List.add(new LabeledIndex("طريق دولي", R.drawable.sign_b_3));
                            signsB1List.add(new LabeledIndex("طريق مخصص لسير السيارات", R.drawable.sign_b_4));
                            signsB1List.add(new LabeledIndex("طريق غير مخصص لسير السيارات", R.drawable.sign_b_5));


                            signsAdapter = new SignsAdapter(this, signsList);
                            signs1Adapter = new SignsAdapter(this, signs1List);
                            signsBAdapter = new SignsAdapter(this, signsBList);
                            signsB1Adapter = new SignsAdapter(this, signsB1List);

                            // Each recycler gets its own manager because RecyclerView rejects a
                            // layout manager that is already attached to another one. With
                            // HORIZONTAL and reverseLayout false, items run from the start edge in
                            // list order.
                            LinearLayoutManager layoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                            LinearLayoutManager layoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                            LinearLayoutManager layoutManager3 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                            LinearLayoutManager layoutManager4 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);


                            // Rows map one to one: signs_rv shows signsList, signs1_rv shows
                            // signs1List, signs_brv shows signsBList and signs1_brv shows
                            // signsB1List.
                            signsRecycler.setLayoutManager(layoutManager1);
                            signsRecycler.setAdapter(signsAdapter);

                            signs1Recycler.setLayoutManager(layoutManager2);
                            signs1Recycler.setAdapter(signs1Adapter);

                            signsBrRecycler.setLayoutManager(layoutManager3);
                            signsBrRecycler.setAdapter(signsBAdapter);

                            signs1BrRecycler.setLayoutManager(layoutManager4);
                            signs1BrRecycler.setAdapter(signsB1Adapter);



                        }catch(OutOfMemoryError memoryError){
                            memoryError.printStackTrace();
                        }
                        // Returning here skips the exception below, which is reached only when a
                        // required lookup returned null.
                        return;
                    }
                }
            }
        }
        // getResourceName gives the id's full package:type/name form, so a missing toolbar yields
        // a message ending in id/toolbar.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
