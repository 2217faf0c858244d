/*
 * Shows and edits the signed-in user's profile and password, handing saves to a ProfilePresenter
 * and rendering its answers. The presenter is attached in onCreate and asked for the user each
 * time a view is built. It answers through showUser, showMessage, the progress dialog methods and
 * resetPassword. SaveProfile and SavePassword validate the form first and call the presenter only
 * when every check passes. View fields are bound in onCreateView and cleared in onDestroyView, so
 * showUser and resetPassword return early when those fields are null.
 */
package co.cyrevik.tigersupply.fragment;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.cyrevik.tigersupply.R;
import co.cyrevik.tigersupply.core.BaseFragment;
import co.cyrevik.tigersupply.data.model.User;
import co.cyrevik.tigersupply.helper.Validator;
import co.cyrevik.tigersupply.presenter.ProfilePresenter;
import co.cyrevik.tigersupply.util.Constants;
import co.cyrevik.tigersupply.view.ProfileMVPView;

import java.text.ParseException;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class FragmentProfile extends BaseFragment implements ProfileMVPView {
    Unbinder unbinder;
    ProgressDialog dialog;

    @BindView(R.id.tilFirst)
    TextInputLayout tilName;
    @BindView(R.id.edtBirthday)
    EditText edtBirthday;
    @BindView(R.id.tilEmail)
    TextInputLayout tilEmail;
    @BindView(R.id.rbtnMale)
    RadioButton rbtnMale;
    @BindView(R.id.rbtnFemale)
    RadioButton rbtnFemale;
    @BindView(R.id.tilPhone)
    TextInputLayout tilPhone;
    @BindView(R.id.btnSaveProfile)
    Button btnSaveProfile;

    @BindView(R.id.tilCurrent)
    TextInputLayout tilCurrent;
    @BindView(R.id.tilPassword)
    TextInputLayout tilPassword;
    @BindView(R.id.tilRetype)
    TextInputLayout tilRetype;
    @BindView(R.id.btnSavePassword)
    Button btnSavePassword;

    private ProfilePresenter presenter;
    /**
     * Holds the last code passed to showMessage.
     */
    int error_type = 0;

    public FragmentProfile() {
    }


    public static FragmentProfile newInstance() {
        FragmentProfile fragment = new FragmentProfile();
        return fragment;
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created in onCreate, so it lives across view recreation until it is
        // detached in onDestroy. An answer that comes while there is no view still stores the
        // user, and leaves the fields alone.
        presenter = new ProfilePresenter();
        presenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The listener reacts only to ACTION_UP, so one tap opens one dialog, and it returns false
        // so the field still handles the touch itself.
        edtBirthday.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    showBirthdayDialog();
                }
                return false;
            }
        });
        // Requested on every view creation, so a rebuilt view is refilled from the presenter.
        presenter.getUser();
        return view;
    }

    void showBirthdayDialog() {
        Calendar calendar = Calendar.getInstance();
        Calendar dob = Calendar.getInstance();

        // latest selectable birthday: 18 years ago
        dob.add(Calendar.YEAR, -18);


        // When the field holds text the picker opens on that date; if the text fails to parse,
        // calendar keeps today's date.
        if (!TextUtils.isEmpty(edtBirthday.getText().toString())) {
            try {
                calendar.setTime(Constants.DATE_FORMAT.parse(edtBirthday.getText().toString()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            // With an empty field the picker opens on the latest allowed birthday, which is also
            // its upper limit.
            calendar = dob;
        }

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // DatePicker months run from 0 to 11, the same base GregorianCalendar expects, so
                // month passes through unchanged; a month value of 5 gives June.
                Calendar calendar = new GregorianCalendar(year, month, day);
                edtBirthday.setText(Constants.DATE_FORMAT.format(calendar.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        // Capping the picker at dob keeps any chosen date at least 18 years back; the nested
        // getTime turns the Calendar into epoch milliseconds.
        datePickerDialog.getDatePicker().setMaxDate(dob.getTime().getTime());
        datePickerDialog.show();
    }

    @OnClick(R.id.btnSaveProfile)
    void SaveProfile() {
        // Every check runs before the cancel test, so all invalid fields show their errors at once
        // rather than only the first.
        boolean cancel = false;
        // Gender code is 1 unless the female button is checked, which makes it 2; showUser reads
        // the same codes back.
        String gender = "1";
        if (!Validator.isUsernameValid(tilName.getEditText().getText().toString())) {
            tilName.setError("Invalid user name!");
            cancel = true;
        } else {
            tilName.setError(null);
        }

        if (TextUtils.isEmpty(tilPhone.getEditText().getText().toString())) {
            tilPhone.setError("Invalid phone number.");
            cancel = true;
        } else {
            tilPhone.setError(null);
        }

        // The birthday is only checked for being non-empty, since its text is normally written by
        // the picker.
        if (TextUtils.isEmpty(edtBirthday.getText().toString())) {
            edtBirthday.setError("Invalid date of birth.");
            cancel = true;
        } else {
            edtBirthday.setError(null);
        }

        if (rbtnFemale.isChecked())
            gender = "2";

        if (cancel) {
            return;
        }

        // The email field is shown but not sent; name, gender code, birthday text and phone go to
        // the presenter as strings.
        presenter.updateUser(tilName.getEditText().getText().toString(), gender, edtBirthday.getText().toString(), tilPhone.getEditText().getText().toString());
    }

    @OnClick(R.id.btnSavePassword)
    void SavePassword() {
        boolean cancel = false;
        // The same validator rule is applied to the new and the current password, and the retype
        // must equal the new one exactly, case included.
        if (!Validator.isPasswordValid(tilPassword.getEditText().getText().toString())) {
            tilPassword.setError("Invalid password!");
            cancel = true;
        } else {
            tilPassword.setError(null);
        }

        if (!Validator.isPasswordValid(tilCurrent.getEditText().getText().toString())) {
            tilCurrent.setError("Invalid password!");
            cancel = true;
        } else {
            tilCurrent.setError(null);
        }

        if (!tilRetype.getEditText().getText().toString().equals(tilPassword.getEditText().getText().toString())) {
            tilRetype.setError("Password do not match!");
            cancel = true;
        } else {
            tilRetype.setError(null);
        }

        if (cancel)
            return;

        // The retyped value is passed on as well as the current and new passwords.
        presenter.changePassword(tilCurrent.getEditText().getText().toString(), tilPassword.getEditText().getText().toString(), tilRetype.getEditText().getText().toString());
    }


    @Override
    public void onDestroy() {
        // Detaching here, after the view is gone, ends presenter callbacks for the rest of the
        // fragment's life.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing first keeps a progress dialog from outliving the view.
        if (dialog != null) dialog.dismiss();
        // Uses the unbinder from the latest onCreateView once; a fresh one is made whenever the
        // view is rebuilt.
        unbinder.unbind();
    }

    @Override
    public void showUser(User user) {
        // A null field means the views are unbound, so the data is not shown.
        if (tilName == null) return;
        tilName.getEditText().setText(user.getName());
        edtBirthday.setText(user.getDob());
        tilEmail.getEditText().setText(user.getEmail());
        tilPhone.getEditText().setText(user.getPhone());
        // Any gender other than 1, compared ignoring case, checks the female button.
        if (user.getGender().equalsIgnoreCase("1")) {
            rbtnMale.setChecked(true);
            rbtnFemale.setChecked(false);
        } else {
            rbtnMale.setChecked(false);
            rbtnFemale.setChecked(true);
        }
    }

    @Override
    public void showMessage(int type) {
        error_type = type;
        // Codes 0 to 3 map to toasts; any other code only updates error_type.
        if (type == 0) {
            Toast.makeText(getContext(), "Network Error.", Toast.LENGTH_LONG).show();
        } else if (type == 1) {
            Toast.makeText(getContext(), "Invalid Password.", Toast.LENGTH_LONG).show();
        } else if (type == 2) {
            Toast.makeText(getContext(), "Password changed.", Toast.LENGTH_LONG).show();
        } else if (type == 3) {
            Toast.makeText(getContext(), "Profile saved.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showProgressDialog() {
        // Each call creates a new dialog and replaces the reference, so hideProgressDialog
        // dismisses only the latest one.
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Loading..");
        dialog.show();
    }

    @Override
    public void hideProgressDialog() {
        dialog.dismiss();
    }

    @Override
    public void resetPassword() {
        // Clears all three password fields, skipped when the views are unbound.
        if (tilCurrent == null) return;
        tilCurrent.getEditText().setText("");
        tilPassword.getEditText().setText("");
        tilRetype.getEditText().setText("");
    }
}
