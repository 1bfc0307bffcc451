/*
 * Screen for managing stored user records. It loads the HIUser rows from greenDAO newest first,
 * makes the first one the current user in UserManager, and lists all their names in a spinner
 * above a list of that user's settings. didAddUser and removeUser are the callbacks for the add
 * and remove dialogs. Both end with the same refresh: switch between the empty and populated
 * layout, reload the list and current user, then push that user into UserRecordAdapter. The user
 * and userList fields are shared by these steps and by the spinner listener, which indexes
 * userList by spinner position.
 */
package hk.calvonor.hedleyindex.userrecord;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import hk.calvonor.hedleyindex.R;
import hk.calvonor.hedleyindex.application.BaseApplication;
import hk.calvonor.hedleyindex.common.activity.BaseActivity;
import hk.calvonor.hedleyindex.user.Gender;
import hk.calvonor.hedleyindex.user.Illness;
import hk.calvonor.hedleyindex.user.UserManager;
import hk.calvonor.hedleyindex.user.UserType;
import hk.calvonor.hedleyindex.user.db.DaoSession;
import hk.calvonor.hedleyindex.user.db.HIUser;
import hk.calvonor.hedleyindex.user.db.HIUserDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.greendao.query.Query;

public class UserRecordActivity extends BaseActivity implements AddUserInterface, RemoveUserDialogFragment.RemoveUserDialogListener {

    @BindView(R.id.user_list_view) ListView userListView;
    @BindView(R.id.user_option) Spinner userOptions;
    @BindView(R.id.btn_close) ImageButton btnClose;
    @BindView(R.id.nav_title) TextView navTitle;
    @BindView(R.id.btn_add_empty) Button btnAddEmpty;
    @BindView(R.id.btn_add) ImageButton btnAdd;
    @BindView(R.id.btn_remove) Button removeUserButton;
    @BindView(R.id.btn_privacy) Button btnPrivacy;
    @BindView(R.id.txt_user_desc) TextView txtUserDesc;

    @Inject DaoSession daoSession;

    private UserRecordAdapter userAdapter;
    /**
     * The selected record. It is null when the table is empty, and in that case UserManager holds
     * HIUser.defaultUser() instead.
     */
    private HIUser user;
    /**
     * Newest-first snapshot from the last reload. Spinner positions index straight into it because
     * setUpUserOptions adds the names in the same order.
     */
    private List<HIUser> userList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_record);
        // View binding and the injection that follows must both finish before displayUserLayout
        // and resetUserData, because those touch the bound views and daoSession.
        ButterKnife.bind(this);

        ((BaseApplication) getApplicationContext()).getApplicationComponent().inject(this);

        btnClose.setOnClickListener(new UserRecordCloseClickListener(this));

        navTitle.setText(getString(R.string.user_record_information_title));
        txtUserDesc.setText(getString(R.string.user_record_info));

        btnPrivacy.setText(getString(R.string.user_record_privacy_policy));
        btnPrivacy.setPaintFlags(btnPrivacy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        btnPrivacy.setOnClickListener(new PrivacyLinkClickListener(this));

        btnAdd.setOnClickListener(new AddUserClickListener(this));
        btnAddEmpty.setOnClickListener(new AddFirstUserClickListener(this));

        displayUserLayout();
        resetUserData();

        // The adapter is built after resetUserData so that its first setUser gets the record just
        // chosen. It must also exist before the spinner listener runs, since that listener calls
        // setAdapterUser.
        userAdapter = new UserRecordAdapter(this);
        userAdapter.setUser(user);
        userListView.setAdapter(userAdapter);
    }

    void onCloseClicked(View v) {
        finish();
    }

    void onPrivacyClicked(View v) {
        goToPrivacyPage();
    }

    void onAddClicked(View v) {
        displayAddUserDialog();
    }

    void onAddEmptyClicked(View v) {
        displayAddUserDialog();
    }

    /**
     * This button is only visible when at least one record exists, so user is set whenever this
     * dialog can be opened.
     */
    @OnClick(R.id.btn_remove)
    public void displayRemoveUserDialog() {
        RemoveUserDialogFragment
                .newInstance()
                .show(getSupportFragmentManager(), RemoveUserDialogFragment.class.getSimpleName());
    }

    @Override
    public void removeUser() {
        daoSession.getHIUserDao().delete(user);
        displayUserLayout();
        resetUserData();
        setAdapterUser();
    }

    private void displayCurrentUser() {
        // Newest first: with record A dated before record B, userList is [B, A] and B becomes
        // current.
        Query<HIUser> query = daoSession.getHIUserDao().queryBuilder().orderDesc(HIUserDao.Properties.Date).build();
        userList = query.list();
        if (query.list().size() > 0) {
            user = query.list().get(0);
            UserManager.getInstance().setUser(getApplicationContext(), user);
        } else {
            user = null;
            UserManager.getInstance().setUser(getApplicationContext(), HIUser.defaultUser());
        }
    }

    /**
     * Chooses between the empty state (only btnAddEmpty) and the populated state by row count.
     * btnAdd goes INVISIBLE rather than GONE, so it keeps its space in the layout.
     */
    private void displayUserLayout() {
        Query<HIUser> query = daoSession.getHIUserDao().queryBuilder().orderDesc(HIUserDao.Properties.Date).build();

        if (query.list().size() > 0) {
            btnAddEmpty.setVisibility(View.GONE);
            btnAdd.setVisibility(View.VISIBLE);
            userOptions.setVisibility(View.VISIBLE);
            userListView.setVisibility(View.VISIBLE);
            removeUserButton.setVisibility(View.VISIBLE);
        } else {
            btnAddEmpty.setVisibility(View.VISIBLE);
            btnAdd.setVisibility(View.INVISIBLE);
            userOptions.setVisibility(View.GONE);
            userListView.setVisibility(View.GONE);
            removeUserButton.setVisibility(View.GONE);
        }
    }

    private void displayAddUserDialog() {
        AddUserDialogFragment dialog = AddUserDialogFragment.newInstance();
        dialog.setListener(this);
        dialog.show(getSupportFragmentManager(), AddUserDialogFragment.class.getSimpleName());
    }

    private void goToPrivacyPage() {
        Intent intent = new Intent(this, PrivacyPolicyActivity.class);
        startActivity(intent);
    }

    /**
     * Inserts a record with the trimmed name and a default gender, age group and health. Its date
     * is now, so the newest-first reload puts it at index 0 and it becomes the current user. The
     * local user shadows the field, which only changes through resetUserData.
     */
    @Override
    public void didAddUser(String name) {
        HIUserDao userDao = daoSession.getHIUserDao();

        HIUser user = new HIUser();
        user.setName(name.trim());
        user.setGender(Gender.Male);
        user.setDate(new Date());
        user.setIllness(Illness.Healthy);
        user.setUserType(UserType.Adult);

        userDao.insert(user);

        displayUserLayout();
        resetUserData();
        setAdapterUser();
    }

    /**
     * Order matters here: displayCurrentUser fills userList before setUpUserOptions builds the
     * spinner labels from it.
     */
    private void resetUserData() {
        displayCurrentUser();
        setUpUserOptions();
    }

    /**
     * Replaces the spinner's adapter and listener on each call. Choosing position p makes
     * userList.get(p) current, both here and in UserManager, and redraws the settings list.
     */
    private void setUpUserOptions() {
        final List<String> options = new ArrayList<>();
        for (HIUser record : userList) {
            options.add(record.getName());
        }
        int layoutId = R.layout.layout_settings_spinner;
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, layoutId, options);
        userOptions.setAdapter(dataAdapter);

        userOptions.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                user = userList.get(position);
                UserManager.getInstance().setUser(getApplicationContext(), user);
                setAdapterUser();
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * notifyDataSetChanged makes the list call getView again, so each settings spinner is reset to
     * the new user's values.
     */
    private void setAdapterUser() {
        userAdapter.setUser(user);
        userAdapter.notifyDataSetChanged();
    }
}
