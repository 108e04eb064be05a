/*
 * Shows the welcome screen after OTP confirmation and opens RegisterMemberActivity when the
 * register text is tapped while a network connection is available. It also starts a beneficiary
 * fetch whose result EmptyListCallback discards. The binding is set before setupListeners runs,
 * because the listeners need its views.
 */
package com.prisanex.ayush.views.vaccination;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.prisanex.ayush.R;

import app.core.MainActivity;

import app.databinding.RegisterMemberBinding;

import app.adapter.NetworkChecker;

import app.viewmodel.BeneficiaryViewModel;

public final class WelcomeActivity extends MainActivity {

	private RegisterMemberBinding binding;
	private BeneficiaryViewModel viewModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = DataBindingUtil.setContentView(this, R.layout.activity_welcome);
		viewModel = new ViewModelProvider(this).get(BeneficiaryViewModel.class);

		setupListeners();

	}


	private void setupListeners() {
		binding.registerMemberText.setOnClickListener(view -> {
			// Without a connection, a message is shown in the container layout and no screen is
			// opened.
			if (!new NetworkChecker().isConnected(this))
				new NetworkChecker().showMessage(
					this.getString(R.string.no_internet_connection),
					binding.containerLayout
				);
			else {
				startActivity(new Intent(this, RegisterMemberActivity.class));
			}
		});


		// Runs on every onCreate, so a configuration change calls the fetch again; the list handed
		// to the callback is ignored.
		viewModel.fetchBeneficiaries(EmptyListCallback.INSTANCE);
	}


}
