/*
 * Shows the mini player by inflating its data-bound layout and giving it a MiniplayerViewModel
 * built on the host activity. The fragment's onStart and onStop are passed on to that view model.
 */
package com.musicplayer.mp3player.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calreno.gamezone.music.player.equalizer.databinding.FragmentMiniplayerBinding;
import com.musicplayer.mp3player.viewmodel.MiniplayerViewModel;

/**
 * The mini player at the bottom of the library screen.
 */
public class MiniplayerFragment extends Fragment {
    private MiniplayerViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentMiniplayerBinding binding = FragmentMiniplayerBinding.inflate(inflater, container, false);
        // A new view model is made for each new view. onStart and onStop below use it, and it
        // exists by then because the view is created before the fragment starts.
        viewModel = new MiniplayerViewModel(getActivity());
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Passes the start on after the superclass, so the view model starts only once the
        // fragment has.
        viewModel.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        viewModel.onStop();
    }
}
