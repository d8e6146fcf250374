package net.selbeto.tpsapplication1;

import android.os.Bundle;

import app.compat.BaseActivity;

import net.selbeto.tpsapplication1.databinding.ActivityOpinionsBinding;

/**
 * Shows only the layout and toolbar; there is no other logic.
 */
public class OpinionsActivity extends BaseActivity {
    public ActivityOpinionsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityOpinionsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);

    }
}
