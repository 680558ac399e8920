/*
 * Binds the eight view fields of ProductCompanyFragment to views found by id in the given source,
 * and clears them again on unbind; ButterKnife calls bind once the layout is inflated and unbind
 * when those views are released.
 */
package com.solvero.zgjt.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvero.zgjt.R;

public class ProductCompanyFragment$$ViewBinder<T extends ProductCompanyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up with findRequiredView, which fails for a missing id and uses the
   * quoted field name in its error, then castView converts the view to the field's declared type:
   * TextView for seven fields and LinearLayout for content.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.company_name, "field 'companyName'");
    target.companyName = finder.castView(view, R.id.company_name, "field 'companyName'");
    view = finder.findRequiredView(source, R.id.contact_people, "field 'contactPeople'");
    target.contactPeople = finder.castView(view, R.id.contact_people, "field 'contactPeople'");
    view = finder.findRequiredView(source, R.id.contact_address, "field 'contactAddress'");
    target.contactAddress = finder.castView(view, R.id.contact_address, "field 'contactAddress'");
    view = finder.findRequiredView(source, R.id.contact_type, "field 'contactType'");
    target.contactType = finder.castView(view, R.id.contact_type, "field 'contactType'");
    view = finder.findRequiredView(source, R.id.contact_phone, "field 'contactPhone'");
    target.contactPhone = finder.castView(view, R.id.contact_phone, "field 'contactPhone'");
    view = finder.findRequiredView(source, R.id.contact_address_detail, "field 'contactAddressDetail'");
    target.contactAddressDetail = finder.castView(view, R.id.contact_address_detail, "field 'contactAddressDetail'");
    view = finder.findRequiredView(source, R.id.loadfailed, "field 'loadFailed'");
    target.loadFailed = finder.castView(view, R.id.loadfailed, "field 'loadFailed'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
  }

  /**
   * Nulls every bound field so the fragment no longer refers to the released views.
   */
  @Override public void unbind(T target) {
    target.companyName = null;
    target.contactPeople = null;
    target.contactAddress = null;
    target.contactType = null;
    target.contactPhone = null;
    target.contactAddressDetail = null;
    target.loadFailed = null;
    target.content = null;
  }
}
