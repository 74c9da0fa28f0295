/*
 * Shows a checklist item whose answer is a bank account, and opens a dialog where the user enters
 * or changes it. onBindViewHolder fills the bank, agency and account summary from the CheckList
 * model and sets up the tap that builds the dialog. The dialog's save handler checks the input
 * with BankValidator, stores a Bank on the model, redraws the summary, clears the null flag and
 * passes the model to eventEmitter. onCheckedChanged drops the stored bank when called with true.
 * verifyValidCheckList tints the indicator strip from the model's state.
 */
package btime.com.br.app.viewholder;

import android.app.Dialog;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import btime.com.br.app.R;
import btime.com.br.app.model.Bank;
import btime.com.br.app.model.CheckList;
import btime.com.br.app.util.Util;
import btime.com.br.app.validator.bank.BankValidator;

import java.util.ArrayList;
import java.util.List;

public class CheckListBankViewHolder extends AnnotationPhotoViewHolder {

    private TextView tvTitle = itemView.findViewById(R.id.tv_title);
    private View viewIndicateValid = itemView.findViewById(R.id.view_indicate_valid);
    private FrameLayout flAddAccount = itemView.findViewById(R.id.fl_add_account);
    private LinearLayout llInfosBank = itemView.findViewById(R.id.ll_infos_bank);
    private TextView bankAction = itemView.findViewById(R.id.bank_action);
    private TextView tvBank = itemView.findViewById(R.id.tv_bank);
    private TextView tvAgency = itemView.findViewById(R.id.tv_agency);
    private TextView tvAccount = itemView.findViewById(R.id.tv_account);

    public CheckListBankViewHolder(ViewGroup itemView) {
        super(itemView, R.layout.item_bank_view_holder);
    }

    @Override
    public void onCheckedChanged(CheckList check, boolean value) {
        if (value) {
            check.setBank(null);
            llInfosBank.setVisibility(View.GONE);
            bankAction.setText(itemView.getContext().getText(R.string.add_account));
        }
    }

    @Override
    public void onBindViewHolder(CheckList model, int position) {
        super.onBindViewHolder(model, position);

        tvTitle.setText(model.getTitle());

        // Both branches set visibility and button text explicitly, because a recycled holder may
        // still show the previous item's state. The format strings pass through Html.fromHtml, so
        // these resources can carry markup.
        if (model.getBank() != null) {
            tvBank.setText(Html.fromHtml(String.format(itemView.getContext().getResources().getString(R.string.bank_format), model.getBank().getName())));
            tvAgency.setText(Html.fromHtml(String.format(itemView.getContext().getResources().getString(R.string.agency_format), model.getBank().getAgencyFull())));
            tvAccount.setText(Html.fromHtml(String.format(itemView.getContext().getResources().getString(R.string.account_format), model.getBank().getAccountFull())));

            llInfosBank.setVisibility(View.VISIBLE);
            bankAction.setText(itemView.getContext().getText(R.string.change));
        } else {
            llInfosBank.setVisibility(View.GONE);
            bankAction.setText(itemView.getContext().getText(R.string.add_account));
        }

        // The listener is rebuilt on every bind so it captures the current model. The dialog and
        // its bank list are created fresh on each tap, so the Bank that gets saved is a new list
        // entry, not the model's previous Bank object.
        flAddAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               final Dialog dialog = new Dialog(itemView.getContext());
                dialog.setContentView(R.layout.dialog_add_bank);

                // Index 0 is a placeholder built from the select-bank string with code "000", and
                // save refuses it. List order defines the spinner positions, so a position maps
                // straight back to listBank.
                final List<Bank> listBank = new ArrayList<>();
                listBank.add(new Bank(itemView.getContext().getString(R.string.select_bank_caps), "000"));
                listBank.add(new Bank("BANCO DO BRASIL", "001"));
                listBank.add(new Bank("BANCO BRADESCO", "237"));
                listBank.add(new Bank("BANCO ITAÚ", "341"));
                listBank.add(new Bank("CAIXA ECONOMICA FEDERAL", "104"));
                listBank.add(new Bank("BANCO SANTANDER/BANESPA", "033"));
                listBank.add(new Bank("HSBC", "399"));
                listBank.add(new Bank("BANCO NOSSA CAIXA", "151"));
                listBank.add(new Bank("BANCO CITYBANK", "151"));

                String[] bankNames = new String[listBank.size()];
                // Starts at the placeholder and compares codes case-insensitively, keeping the
                // last matching index. For example, a stored code "237" gives positionSelected 2.
                int positionSelected = 0;
                for (int i = 0; i < listBank.size(); i++) {
                    bankNames[i] = listBank.get(i).getName();

                    if (model.getBank() != null && model.getBank().getCode().equalsIgnoreCase(listBank.get(i).getCode())) {
                        positionSelected = i;
                    }
                }

                final Spinner bankList = dialog.findViewById(R.id.bankList);

                final EditText bankAccountNumber = dialog.findViewById(R.id.bankAccountNumber);
                final EditText bankAccountNumberCheck = dialog.findViewById(R.id.bankAccountNumberCheck);
                final EditText bankAccountAgency = dialog.findViewById(R.id.bankAccountAgency);
                final EditText bankAccountAgencyCheck = dialog.findViewById(R.id.bankAccountAgencyCheck);

                final View btnSave = dialog.findViewById(R.id.btn_save);

                // The adapter is built from bankNames, which shares indexes with listBank, so
                // getSelectedItemPosition can index listBank directly.
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(itemView.getContext(), R.layout.support_simple_spinner_dropdown_item, bankNames);
                bankList.setVisibility(View.VISIBLE);
                bankList.setAdapter(adapter);

                // Pre-filling happens only for an existing bank: the four fields are copied from
                // it, the spinner moves to its entry, and the cursor goes to the end of the agency
                // field.
                if (model.getBank() != null) {

                    bankAccountNumber.setText(model.getBank().getAccountNumber());
                    bankAccountNumberCheck.setText(model.getBank().getAccountCheckNumber());
                    bankAccountAgency.setText(model.getBank().getAgencyNumber());
                    bankAccountAgencyCheck.setText(model.getBank().getAgencyCheckNumber());

                    bankList.setSelection(positionSelected);

                    Util.setCursorEndEdittext(bankAccountAgency);
                }

                bankList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                        // Codes with no case keep opcFormat at -1 and fall to default. For
                        // example, "001" or the placeholder "000" leave the agency check field
                        // visible, while "104" maps to 4 and hides it.
                        int opcFormat = -1;
                        switch (listBank.get(i).getCode()) {
                            // CEF
                            case "104": {
                                opcFormat = 4;
                                break;
                            }
                            // HSBC
                            case "399": {
                                opcFormat = 2;
                                break;
                            }
                            // SANTANDER / BANESPA
                            case "033": {
                                opcFormat = 1;
                                break;
                            }
                            // ITAÚ
                            case "341": {
                                opcFormat = 0;
                                break;
                            }
                            // ITAÚ CORPOR.
                            case "745": {
                                opcFormat = 3;
                                break;
                            }
                            // CITYBANK
                            case "151": {
                                opcFormat = 5;
                                break;
                            }
                        }

                        switch (opcFormat) {
                            // ITAÚ
                            case 0:
                            // SANTANDER / BANESPA
                            case 1: {

                                // Clearing the text matters because save copies every field, so a
                                // hidden agency check field contributes an empty string, not an
                                // earlier entry.
                                bankAccountAgencyCheck.setVisibility(View.GONE);
                                bankAccountAgencyCheck.setText("");
                                break;
                            }
                            // ITAÚ CORPOR.
                            case 3:
                            // HSBC
                            case 2: {

                                bankAccountAgencyCheck.setVisibility(View.GONE);
                                bankAccountAgencyCheck.setText("");
                                break;
                            }
                            // CEF | CITYBANK
                            case 4:
                            case 5: {

                                bankAccountAgencyCheck.setVisibility(View.GONE);
                                bankAccountAgencyCheck.setText("");

                                break;
                            }
                            default: {

                                // This branch shows the field again but does not clear it, so text
                                // typed earlier stays.
                                bankAccountAgencyCheck.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) { }
                });

                btnSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Save order: close the keyboard, read the selection, reject the
                        // placeholder, copy the four fields into the selected Bank, validate, then
                        // store. Each early return leaves the dialog open so the user can correct
                        // the input.
                        Util.closeKeyboardEditText(itemView.getContext(), bankAccountNumber, bankAccountNumberCheck, bankAccountAgency, bankAccountAgencyCheck);

                        // The Bank comes from listBank, so the values set below are written onto
                        // that list entry, which stays in this dialog's list.
                        Bank bank = listBank.get(bankList.getSelectedItemPosition());

                        if (bankList.getSelectedItemPosition() == 0) {
                            Toast.makeText(itemView.getContext(), itemView.getContext().getText(R.string.select_bank), Toast.LENGTH_LONG).show();
                            return;
                        }

                        bank.setAccountNumber(bankAccountNumber.getText().toString());
                        bank.setAccountCheckNumber(bankAccountNumberCheck.getText().toString());
                        bank.setAgencyNumber(bankAccountAgency.getText().toString());
                        bank.setAgencyCheckNumber(bankAccountAgencyCheck.getText().toString());

                        BankValidator bankValidator = new BankValidator(bank);
                        if (!bankValidator.validate()) {
                            Toast.makeText(itemView.getContext(), R.string.bank_account_is_invalid, Toast.LENGTH_LONG).show();

                            return;
                        }

                        // The summary is refreshed the same way as in onBindViewHolder, so the row
                        // shows the new bank without rebinding.
                        model.setBank(bank);

                        if (model.getBank() != null) {

                            tvBank.setText(Html.fromHtml(String.format(itemView.getContext().getResources().getString(R.string.bank_format), model.getBank().getName())));
                            tvAgency.setText(Html.fromHtml(String.format(itemView.getContext().getResources().getString(R.string.agency_format), model.getBank().getAgencyFull())));
                            tvAccount.setText(Html.fromHtml(String.format(itemView.getContext().getResources().getString(R.string.account_format), model.getBank().getAccountFull())));

                            llInfosBank.setVisibility(View.VISIBLE);
                            bankAction.setText(itemView.getContext().getText(R.string.change));
                        } else {
                            llInfosBank.setVisibility(View.GONE);
                            bankAction.setText(itemView.getContext().getText(R.string.add_account));
                        }

                        // The null flag is cleared before the model goes to eventEmitter, and the
                        // dialog is dismissed only after that.
                        model.setIsNull(false);
                       
                        eventEmitter(model);
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });

        // Runs last so the indicator reflects the model as it is bound.
        verifyValidCheckList(model);
    }

    @Override
    public void verifyValidCheckList(CheckList model) {
        super.verifyValidCheckList(model);

        int color = R.color.hint_dark;
        if (model.isInvalid()) {
            color = R.color.redTag;
        } else if (model.isCheckValid()) {
            color = R.color.greenTag;
        }

        viewIndicateValid.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), color));
    }
}
