/*
 * Lists content from the local TrafficDatabaseHelper in a vertical RecyclerView, reading the whole
 * list synchronously in onCreate before the adapter is attached.
 */
package net.selbeto.tpsapplication1;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.NewsAdapter;

import androidx.appcompat.app.AppCompatActivity;

import app.database.TrafficDatabaseHelper;

import net.selbeto.tpsapplication1.databinding.ActivityNewsBinding;

import java.io.IOException;
import java.util.ArrayList;

public class NewsActivity extends AppCompatActivity {
    public ActivityNewsBinding binding;

    public TrafficDatabaseHelper apiHelper;
    public RecyclerView newsRecycler;
    public NewsAdapter newsAdapter;
    public ArrayList newsList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityNewsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);

        apiHelper = new TrafficDatabaseHelper(this);

        // The list reuses the violation_rv view id in this activity's layout.
        newsRecycler = findViewById(R.id.violation_rv);
        try {
            // On IOException the stack trace is printed and newsList keeps its null default, which
            // is what NewsAdapter then receives.
            newsList = apiHelper.getActiveContent();
        } catch (IOException e) {
            e.printStackTrace();
        }
        newsAdapter = new NewsAdapter(this, newsList);
        newsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        newsRecycler.setAdapter(newsAdapter);
    }
}
