package btime.com.br.app.view.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import btime.com.br.app.R;
import btime.com.br.app.Session;
import btime.com.br.app.adapter.RecyclerViewAdapter;
import btime.com.br.app.contract.DetailServiceContract;
import btime.com.br.app.database.OrderDao;
import btime.com.br.app.enums.EventEnum;
import btime.com.br.app.enums.MetaDataTypeEnum;
import btime.com.br.app.model.Customer;
import btime.com.br.app.model.Document;
import btime.com.br.app.model.MetaData;
import btime.com.br.app.model.OpenFile;
import btime.com.br.app.model.Order;
import btime.com.br.app.model.PlaceFieldValue;
import btime.com.br.app.model.PlaceLevelValue;
import btime.com.br.app.presenter.DetailServicePresenter;
import btime.com.br.app.util.MapUtil;
import btime.com.br.app.util.StringUtil;
import btime.com.br.app.view.fragment.AttachmentBottomSheetFragment_;
import btime.com.br.app.viewholder.OrderInformationViewHolder;
import btime.com.br.core.enums.Filter;
import btime.com.br.core.util.AboutDevice;
import btime.com.br.core.util.DateUtil;
import btime.com.br.core.util.ImageUtils;

import com.github.aakira.expandablelayout.ExpandableLayoutListener;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.google.common.base.Joiner;

import io.realm.RealmList;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EActivity(R.layout.activity_detail_service)
public class DetailServiceActivity extends BaseSubscribeActivity implements DetailServiceContract.DetailServiceView {
    @ViewById
    Button btnYes;
    @ViewById
    Button btnNo;
    @ViewById
    Button btnContinueService;
    @ViewById
    LinearLayout llOptionsButtons;
    @ViewById
    TextView titleButtons;
    @ViewById
    RecyclerView rvOrderInfos;
    @ViewById
    TextView tvTitle;
    @ViewById
    Toolbar homeToolbar;
    @ViewById
    LinearLayout llNavigate;
    @ViewById
    TextView tvExpandCollapse;
    @ViewById
    ExpandableLinearLayout llExpandable;
    @Bean
    OrderDao orderDao;
    @Bean
    DetailServicePresenter presenter;
    @Bean
    AboutDevice aboutDevice;
    @Extra
    String uuid;
    private final int REQUEST_UNPRODUCTIVE = 54;
    private ArrayList<MetaData> metaDataList = new ArrayList<>();
    private ArrayList<MetaData> placeLevels = new ArrayList<>();
    private Order order;
    private RecyclerViewAdapter<MetaData> adapter = new RecyclerViewAdapter<>(OrderInformationViewHolder.class, metaDataList);
    private Integer llExpandableHeight;

    @AfterViews
    public void init() {
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        rvOrderInfos.addItemDecoration(itemDecoration);

        llExpandable.setListener(new ExpandableLayoutListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {

            }

            @Override
            public void onPreOpen() {

            }

            @Override
            public void onPreClose() {

            }

            @Override
            public void onOpened() {
                tvExpandCollapse.setText(getString(R.string.collapse));

            }

            @Override
            public void onClosed() {
                tvExpandCollapse.setText(getString(R.string.expand));
            }
        });

        presenter.setView(this);
        setupStatusBar();
        setSupportActionBar(homeToolbar);
        Order tmpOrder = orderDao.getByOrderUuid(getRealm(), uuid);
        if (tmpOrder != null) {
            order = getRealm().copyFromRealm(tmpOrder);
        } else {
            finish();
            return;
        }

        setActionBarTitle();
        setActionBarSubtitle();

        bindCard();

        if (order.getFilter() == Filter.RECEIVED && session.shouldDisplayAcceptStep()) {
            titleButtons.setText(getResources().getString(R.string.accept_services));
        }

        if (order.getFilter() != Filter.OPEN && order.getFilter() != Filter.ACCEPT && order.getFilter() != Filter.RECEIVED) {
            llOptionsButtons.setVisibility(View.GONE);
            btnContinueService.setVisibility(View.VISIBLE);
        }
    }

    private void setActionBarTitle() {
        if (getSupportActionBar() != null) {
            homeToolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.flatBlack));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(StringUtil.capitalize(order.getService().getName()));
        }
    }

    private void setActionBarSubtitle() {
        if (getSupportActionBar() != null && !order.isOffline()) {
            getSupportActionBar().setSubtitle(order.getYearlyId());
        }
    }

    private void bindCard() {

        boolean shouldUsePlaces = this.session.getUserSession() != null &&
                this.session.getUserSession().shouldUsePlaces();

        Customer customer = order.getCustomer();

        Bitmap bitmap = ImageUtils.decodeSampledBitmapFromResource(getResources(),
                R.drawable.ic_business, 30, 30);
        MetaData place = new MetaData();
        place.setValue(shouldUsePlaces ? order.getPlace().getName() :
                customer.getComposedName());
        place.setIcon(bitmap);
        metaDataList.add(place);

        addPlaceLevelsToMetadata(order.getPlace().getPlaceLevelValue());

        if (!TextUtils.isEmpty(customer.getContactName())) {
            Bitmap bitmapContact = ImageUtils.decodeSampledBitmapFromResource(getResources(),
                    R.drawable.ic_contact, 30, 30);
            MetaData metaDataContact = new MetaData();
            metaDataContact.setValue(customer.getContactName());
            metaDataContact.setIcon(bitmapContact);
            metaDataList.add(metaDataContact);
        }
        if (!TextUtils.isEmpty(customer.getPhoneNumber())) {
            Bitmap bitmapPhoneNumber = ImageUtils.decodeSampledBitmapFromResource(getResources(),
                    R.drawable.ic_cellphone, 30, 30);
            MetaData metaDataPhoneNumber = new MetaData();
            metaDataPhoneNumber.setValue(customer.getPhoneNumber());
            metaDataPhoneNumber.setMetaDataType(MetaDataTypeEnum.TELEPHONE);
            metaDataPhoneNumber.setIcon(bitmapPhoneNumber);
            metaDataList.add(metaDataPhoneNumber);
        }
        if (!TextUtils.isEmpty(customer.getEmail())) {
            Bitmap bitmapEmail = ImageUtils.decodeSampledBitmapFromResource(getResources(),
                    R.drawable.ic_mail, 30, 30);
            MetaData metaDataEmail = new MetaData();
            metaDataEmail.setValue(customer.getEmail());
            metaDataEmail.setMetaDataType(MetaDataTypeEnum.EMAIL);
            metaDataEmail.setIcon(bitmapEmail);
            metaDataList.add(metaDataEmail);
        }
        if (order.getScheduling() != null) {
            Bitmap bitmapCalendar = ImageUtils.decodeSampledBitmapFromResource(getResources(),
                    R.drawable.ic_calendar, 30, 30);
            MetaData metaDataCalendar = new MetaData();
            metaDataCalendar.setValue(DateUtil.formatDateAsLocal(order.getScheduling(), "dd/MM/yyyy HH:mm"));
            metaDataCalendar.setIcon(bitmapCalendar);
            metaDataList.add(metaDataCalendar);
        }
        if (!order.getAddress().getSearch().equals("-")) {
            Bitmap bitmapAddress = ImageUtils.decodeSampledBitmapFromResource(getResources(),
                    R.drawable.ic_address, 30, 30);
            MetaData metaDataAddress = new MetaData();
            metaDataAddress.setValue(order.getAddress().getSearch());
            metaDataAddress.setIcon(bitmapAddress);
            metaDataList.add(metaDataAddress);
        } else {
            llNavigate.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(order.getAddress().getComplement())){
            Bitmap bitmapAddressComplement = ImageUtils.decodeSampledBitmapFromResource(getResources(),
                    R.drawable.ic_address, 30, 30);
            MetaData metaDataAddressComplement = new MetaData();
            metaDataAddressComplement.setValue(order.getAddress().getComplement());
            metaDataAddressComplement.setIcon(bitmapAddressComplement);
            metaDataList.add(metaDataAddressComplement);
        }
        if (!TextUtils.isEmpty(order.getCustomerCode())) {
            Bitmap bitmapInfo = ImageUtils.decodeSampledBitmapFromResource(getResources(),
                    R.drawable.ic_info, 30, 30);
            MetaData metaDataCustomerCode = new MetaData();
            metaDataCustomerCode.setValue(String.format(getString(R.string.customer_code), order.getCustomerCode()));
            metaDataCustomerCode.setIcon(bitmapInfo);
            metaDataList.add(metaDataCustomerCode);
        }
        if (!TextUtils.isEmpty(order.getDescription())) {
            Bitmap bitmapDescription = ImageUtils.decodeSampledBitmapFromResource(getResources(),
                    R.drawable.ic_info, 30, 30);
            MetaData metaDataDescription = new MetaData();
            metaDataDescription.setValue(order.getDescription());
            metaDataDescription.setIcon(bitmapDescription);
            metaDataList.add(metaDataDescription);
        }

        showTags();

        String asset;
        MetaData metaDataAsset = new MetaData();
        StringBuilder sAsset = new StringBuilder();
        String aType = order.getAsset().getType();
        String aFactory = order.getAsset().getFactory();
        String aModel = order.getAsset().getModel();
        String aFirstId = order.getAsset().getFirstIdentifier();
        String aSecondId = order.getAsset().getSecondIdentifier();
        String aThirdId = order.getAsset().getThirdIdentifier();
        if (!TextUtils.isEmpty(aType)) {
            sAsset.append(aType);
        }
        if (!TextUtils.isEmpty(aFactory)) {
            sAsset.append(String.format(" | %s", aFactory));
        }
        if (!TextUtils.isEmpty(aModel)) {
            sAsset.append(String.format(" | %s", aModel));
        }
        if (!TextUtils.isEmpty(aFirstId)) {
            sAsset.append(String.format(" | %s", aFirstId));
        }
        if (!TextUtils.isEmpty(aSecondId)) {
            sAsset.append(String.format(" | %s", aSecondId));
        }
        if (!TextUtils.isEmpty(aThirdId)) {
            sAsset.append(String.format(" | %s", aThirdId));
        }
        asset = sAsset.toString();
        if (!TextUtils.isEmpty(asset)) {
            metaDataAsset.setIcon(ImageUtils.decodeSampledBitmapFromResource(getResources(),
                    R.drawable.ic_info, 30, 30));
            metaDataAsset.setValue(sAsset.toString());
            metaDataList.add(metaDataAsset);
        }

        if (order.getMetaData() != null && order.getMetaData().size() != 0) {
            metaDataList.addAll(order.getMetaData());
        }

        metaDataList.addAll(getPlacesMetadata(order));

        rvOrderInfos.setAdapter(adapter);

        adapter.notifyDataSetChanged();
    }

    private void addPlaceLevelsToMetadata(PlaceLevelValue placeLevelValue) {
        initPlaceLevelsList(placeLevelValue);
        Collections.reverse(placeLevels);
        metaDataList.addAll(placeLevels);
    }

    private void initPlaceLevelsList(PlaceLevelValue placeLevelValue) {
        if (placeLevelValue == null) return;
        MetaData metaData = new MetaData();
        metaData.setIcon(ImageUtils.decodeSampledBitmapFromResource(getResources(),
                R.drawable.ic_info, 30, 30));
        metaData.setLabel(placeLevelValue.getName());
        metaData.setValue(placeLevelValue.getValue());
        placeLevels.add(metaData);
        if(placeLevelValue.getPlaceLevelValue()!=null) {
            initPlaceLevelsList(placeLevelValue.getPlaceLevelValue());
        }
    }

    private ArrayList<MetaData> getPlacesMetadata(Order order) {
        ArrayList<MetaData> metaDatas = new ArrayList<>();
        for (PlaceFieldValue value : order.getPlace().getPlaceFieldValues()) {
            MetaData metaData = new MetaData();
            metaData.setLabel(value.getName());
            metaData.setValue(value.getValue());

            switch (value.getPlaceType()) {
                case TEXT:
                    metaData.setIcon(ImageUtils.decodeSampledBitmapFromResource(getResources(),
                            R.drawable.ic_info, 30, 30));
                    break;
                case EMAIL:
                    metaData.setMetaDataType(MetaDataTypeEnum.EMAIL);
                    metaData.setIcon(ImageUtils.decodeSampledBitmapFromResource(getResources(),
                            R.drawable.ic_mail, 30, 30));
                    break;
                case INTEGER:
                case FLOAT:
                    metaData.setIcon(ImageUtils.decodeSampledBitmapFromResource(getResources(),
                            R.drawable.ic_number, 30, 30));
                    break;
                case ADDRESS:
                    metaData.setIcon(ImageUtils.decodeSampledBitmapFromResource(getResources(),
                            R.drawable.ic_address, 30, 30));
                    break;
                case PHONENUMBER:
                    metaData.setMetaDataType(MetaDataTypeEnum.TELEPHONE);
                    metaData.setIcon(ImageUtils.decodeSampledBitmapFromResource(getResources(),
                            R.drawable.ic_cellphone, 30, 30));
                    break;
            }
            metaDatas.add(metaData);
        }
        return metaDatas;
    }

    private void showTags() {
        if (!order.getTags().isEmpty()) {
            Bitmap bitmapTag = ImageUtils.decodeSampledBitmapFromResource(getResources(),
                    R.drawable.ic_description, 30, 30);
            MetaData metaDataTag = new MetaData();
            metaDataTag.setValue(Joiner.on(" | ").join(order.getTags()));
            metaDataTag.setIcon(bitmapTag);
            metaDataList.add(metaDataTag);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.action_open_folder:
                AttachmentBottomSheetFragment_.builder().build().show(getSupportFragmentManager(), null);
                return true;

            case R.id.action_refuse:
                if (aboutDevice.isLocationEnabled()) {
                    showRefuseDialog();
                    return true;
                } else {
                    this.showLocationMessage();
                }
                return true;
            case R.id.action_unproductive:
                UnproductiveActivity_.intent(this)
                        .uuid(uuid)
                        .startForResult(REQUEST_UNPRODUCTIVE);
                return true;
            default:
                return false;
        }
    }

    private void showRefuseDialog() {
        showBottomSheetDialog(getString(R.string.atention), getString(R.string.msg_refuse_os),
                DialogInterface::dismiss,
                (dialog) -> {
                    dialog.dismiss();
                    order.setFilter(Filter.REFUSED);
                    updateOrderFinish();
                });
    }

    private void updateOrderFinish() {
        presenter.updateOrderStatus(order);

        orderDao.save(getRealm(), order, () -> {
            if (order.getFilter() == Filter.ACCEPT) {
                DetailServiceActivity_.intent(this).uuid(uuid).start();
                finish();
            }
            finish();
        });
    }

    private void showLocationMessage() {
        showDialogMessage(getString(R.string.msg_enable_location));
    }

    @Click(R.id.btnContinueService)
    void onBtnInitService() {
        this.btnContinueService.setEnabled(false);
        this.setExecution();
    }

    private void setExecution() {
        CheckListActivity_.intent(this).uuid(order.getUuid()).serviceOrderType(order.getType()).start();

        if (order.getFilter() != Filter.EXECUTION) {
            order.setFilter(Filter.EXECUTION);
            updateOrderFinish();
        } else {
            finish();
        }
    }

    @Click(R.id.btnYes)
    void onBtnYesClient() {
        if (aboutDevice.isLocationEnabled()) {
            if (order.getFilter() == Filter.RECEIVED && session.shouldDisplayAcceptStep()) {
                btnYes.setEnabled(false);
                setAccept();
            } else {
                btnYes.setEnabled(false);
                setExecution();
            }
        } else {
            showLocationMessage();
        }
    }

    private void setAccept() {
        order.setFilter(Filter.ACCEPT);
        updateOrderFinish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_detail_service, menu);

        boolean hasDocuments = !order.getDocuments().isEmpty();

        if (order.getFilter() == Filter.ACCEPT) {
            MenuItem menuItem = menu.findItem(R.id.action_open_folder);
            menuItem.setVisible(hasDocuments);
        } else {
            MenuItem menuItem = menu.findItem(R.id.action_open_folder);
            menuItem.setVisible(hasDocuments);

            MenuItem menuRefuse = menu.findItem(R.id.action_refuse);
            menuRefuse.setVisible(false);

        }
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (llExpandableHeight == null) {
            llExpandableHeight = llExpandable.getMeasuredHeight();
            llExpandable.setClosePosition(llExpandableHeight / 2);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        btnNo.setEnabled(true);
    }

    @Click(R.id.llNavigate)
    void onNavigate() {
        MapUtil.navigate(this, order.getAddress().getLatitude(),
                order.getAddress().getLongitude());
    }

    @Click(R.id.btnNo)
    void onBtnNoClient() {
        if (aboutDevice.isLocationEnabled()) {
            if (order.getFilter() == Filter.RECEIVED && session.shouldDisplayAcceptStep()) {
                showRefuseDialog();
            } else {
                btnNo.setEnabled(false);
                UnproductiveActivity_.intent(this).uuid(uuid).startForResult(REQUEST_UNPRODUCTIVE);
            }
        } else {
            showLocationMessage();
        }
    }

    @Click(R.id.tvExpandCollapse)
    void onBtnExpandCollapse() {
        if (llExpandable.isExpanded()) {
            llExpandable.collapse();
        } else {
            llExpandable.expand();
        }
    }

    @OnActivityResult(REQUEST_UNPRODUCTIVE)
    void onResultUnproductive(int resultCode) {
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    public RealmList<Document> getOrderDocuments() {
        if (order == null) {
            return new RealmList<>();
        }

        return order.getDocuments();
    }

    @Override
    public String getScreenName() {
        return EventEnum.SERVICE_ORDER_DETAILS.toString();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openFile(OpenFile file) {
        try {
            openDocument(file.getFile());
        } catch (ActivityNotFoundException e) {
            showDialog(getString(R.string.oops), getString(R.string.no_app_found),
                    DialogInterface::dismiss);
        }
    }

    public void openDocument(File file) {

        // Get URI and MIME type of file
        Uri uriForFile = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileprovider", file);

        String mime = getContentResolver().getType(uriForFile);

        // Open file with user selected app
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(uriForFile, mime);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }
}
