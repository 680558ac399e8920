// Stand-in for the map SDK's AMapLocation: the location service can't be had here. Holds one fix
// or, with a non-zero error code, a failure.
package com.amap.api.location;

/**
 * Unlike the map SDK's AMapLocation, which extends android.location.Location, this stub is a plain
 * holder with only these getters.
 */
public class AMapLocation {
    private final int errorCode;
    private final double latitude, longitude;
    private final String province, city, district, street, address, aoiName, poiName;

    AMapLocation(int errorCode, double latitude, double longitude, String province,
            String city, String district, String street, String address, String aoiName, String poiName) {
        this.errorCode = errorCode;
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
        this.address = address;
        this.aoiName = aoiName;
        this.poiName = poiName;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getAddress() {
        return address;
    }

    public String getAoiName() {
        return aoiName;
    }

    public String getPoiName() {
        return poiName;
    }
}
