/*
 * Inflates the opinions layout through view binding and installs its toolbar as the action bar; it
 * does nothing else.
 */
package net.selbeto.tpsapplication1;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import net.selbeto.tpsapplication1.databinding.ActivityOpinionsBinding;

public class OpinionsActivity extends AppCompatActivity {
    public ActivityOpinionsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityOpinionsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);

    }
}
