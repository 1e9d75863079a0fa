/*
 * Gson-mapped response for a stock search: the base fields plus a list of DataBean records, one
 * per matched stock. Each DataBean is a flat holder whose fields take their values from JSON keys
 * by field name, so renaming a field changes which key it reads unless an annotation pins the key.
 * Fields typed Object accept whatever JSON shape arrives, while the primitive double and int
 * fields fall back to zero when their key is absent. Nothing is computed or checked here; the
 * getters and setters only read and write fields.
 */
package cn.elrolor.app.main.collectionbox.bean;

import cn.elrolor.app.main.bean.BeBase;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 检索股票搜索接口，返回数据
 */
public class BeAllSearchStock extends BeBase {

    /**
     * Null when the response has no data key, and an empty list when the key holds an empty array,
     * so callers must handle both cases.
     */
    private List<DataBean> data;

    /**
     * Returns the stored list itself rather than a copy, so edits made through it change this
     * response.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference; later changes to that list show up through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One search hit. No constructor is declared, so Gson creates it through the implicit
     * no-argument constructor and then fills each field from the matching key; keys with no
     * matching field are ignored.
     */
    public static class DataBean {

        /**
         * Text fields like this are null when the key is absent or null, and their getters pass
         * that null straight through, unlike the label beans that substitute empty strings.
         */
        private String title;
        /**
         * Typed Object, so Gson stores whatever the key holds: a String for text, a Double for any
         * number, a map for an object, a list for an array, or null.
         */
        private Object url;
        private String area;
        private String industry;
        private String controller;
        private String legal;
        private String chairman;
        private String general_manager;
        private String secretary;
        private String real_controller;
        private String introduction;
        private String main_biz;
        private String business_scope;
        /**
         * Object like url, so a text description arrives as a String that callers must cast before
         * use.
         */
        private Object description;
        private String phone;
        private String fax;
        private String website;
        private String email;
        private String office_address;
        private String zip_code;
        private String full_name;
        private String tonghuashun_details_url;
        private String tonghuashun_news_url;
        private String source;
        private String final_controller;
        /**
         * With Gson's default naming this reads a key spelled exactly timeToMarket, not an
         * underscored form like most fields here.
         */
        private String timeToMarket;
        /**
         * Held as a String even though it names a count, so arithmetic needs parsing first; Gson
         * also accepts a JSON number here and keeps its text form.
         */
        private String staff_count;
        private String registered_capital;
        private String registered_time;
        /**
         * Object, so a numeric value arrives as a Double, while the same value sent as a JSON
         * string would arrive as a String instead.
         */
        private Object pe;
        private Object pre_close;
        private Object profit;
        private Object high;
        /**
         * Primitive double, unlike the neighbouring Object price fields: a missing or null key
         * leaves 0.0, which cannot be told apart from a real zero. A numeric string is parsed, but
         * non-numeric text makes the whole response fail to parse.
         */
        private double trade;
        private Object holders;
        private Object undp;
        private Object totalAssets;
        private Object pb;
        private Object perundp;
        private Object outstanding;
        private Object open;
        private Object npr;
        private String entity_type;
        private Object rev;
        /**
         * Also a primitive double with the same 0.0 default; the value is kept exactly as
         * received, with no scaling applied here.
         */
        private double change_percent;
        /**
         * Same rules as trade: never null, 0.0 when absent.
         */
        private double change;
        private Object reserved;
        private Object bvps;
        private Object gpr;
        private String uuid;
        private Object url_md5;
        private String app_uuid;
        private Object totals;
        private Object close;
        private Object liquidAssets;
        /**
         * Primitive int: an absent key gives 0, and a JSON number with a fractional part makes
         * parsing fail rather than being truncated.
         */
        private int id;
        private String stock_code;
        private String stock_name;
        private String stock_ts_code;
        /**
         * Defaults to 0 when the key is missing, so 0 cannot be read as a status sent by the
         * server without knowing the key was present.
         */
        private int entity_status;
        private int version;
        private String entity_created;
        /**
         * The JSON key status fills statusX; the accessors use the Java name, and changing the
         * annotation value changes which key is read.
         */
        @SerializedName("status")
        private int statusX;
        private Object trade_date;
        private String stock_market;
        private Object low;
        private Object reservedPerShare;
        private Object esp;
        private Object fixedAssets;
        private Object image;
        private Object remarks;

        /**
         * These accessors appear before the ones for title even though their fields are declared
         * last; Gson maps through fields, so where accessors are placed has no effect on parsing.
         */
        public Object getEsp() {
            return esp;
        }

        public void setEsp(Object esp) {
            this.esp = esp;
        }

        public Object getFixedAssets() {
            return fixedAssets;
        }

        /**
         * Accepts any Object, so a caller can store a type Gson would never produce; readers must
         * not assume a Double here.
         */
        public void setFixedAssets(Object fixedAssets) {
            this.fixedAssets = fixedAssets;
        }

        public Object getImage() {
            return image;
        }

        public void setImage(Object image) {
            this.image = image;
        }

        public Object getRemarks() {
            return remarks;
        }

        public void setRemarks(Object remarks) {
            this.remarks = remarks;
        }

        /**
         * Returns whatever shape arrived; a date sent as text comes back as a String, not as a
         * parsed date.
         */
        public Object getTrade_date() {
            return trade_date;
        }

        public void setTrade_date(Object trade_date) {
            this.trade_date = trade_date;
        }

        public String getStock_market() {
            return stock_market;
        }

        public void setStock_market(String stock_market) {
            this.stock_market = stock_market;
        }

        public Object getLow() {
            return low;
        }

        public void setLow(Object low) {
            this.low = low;
        }

        public Object getReservedPerShare() {
            return reservedPerShare;
        }

        public void setReservedPerShare(Object reservedPerShare) {
            this.reservedPerShare = reservedPerShare;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Callers must check instanceof String before using the value as a link, since a number,
         * map or list could sit here.
         */
        public Object getUrl() {
            return url;
        }

        public void setUrl(Object url) {
            this.url = url;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getIndustry() {
            return industry;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public String getController() {
            return controller;
        }

        public void setController(String controller) {
            this.controller = controller;
        }

        public String getLegal() {
            return legal;
        }

        public void setLegal(String legal) {
            this.legal = legal;
        }

        public String getChairman() {
            return chairman;
        }

        public void setChairman(String chairman) {
            this.chairman = chairman;
        }

        public String getGeneral_manager() {
            return general_manager;
        }

        public void setGeneral_manager(String general_manager) {
            this.general_manager = general_manager;
        }

        public String getSecretary() {
            return secretary;
        }

        public void setSecretary(String secretary) {
            this.secretary = secretary;
        }

        public String getReal_controller() {
            return real_controller;
        }

        public void setReal_controller(String real_controller) {
            this.real_controller = real_controller;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getMain_biz() {
            return main_biz;
        }

        public void setMain_biz(String main_biz) {
            this.main_biz = main_biz;
        }

        public String getBusiness_scope() {
            return business_scope;
        }

        public void setBusiness_scope(String business_scope) {
            this.business_scope = business_scope;
        }

        public Object getDescription() {
            return description;
        }

        public void setDescription(Object description) {
            this.description = description;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getFax() {
            return fax;
        }

        public void setFax(String fax) {
            this.fax = fax;
        }

        public String getWebsite() {
            return website;
        }

        public void setWebsite(String website) {
            this.website = website;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getOffice_address() {
            return office_address;
        }

        public void setOffice_address(String office_address) {
            this.office_address = office_address;
        }

        public String getZip_code() {
            return zip_code;
        }

        public void setZip_code(String zip_code) {
            this.zip_code = zip_code;
        }

        public String getFull_name() {
            return full_name;
        }

        public void setFull_name(String full_name) {
            this.full_name = full_name;
        }

        public String getTonghuashun_details_url() {
            return tonghuashun_details_url;
        }

        public void setTonghuashun_details_url(String tonghuashun_details_url) {
            this.tonghuashun_details_url = tonghuashun_details_url;
        }

        public String getTonghuashun_news_url() {
            return tonghuashun_news_url;
        }

        public void setTonghuashun_news_url(String tonghuashun_news_url) {
            this.tonghuashun_news_url = tonghuashun_news_url;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getFinal_controller() {
            return final_controller;
        }

        public void setFinal_controller(String final_controller) {
            this.final_controller = final_controller;
        }

        public String getTimeToMarket() {
            return timeToMarket;
        }

        public void setTimeToMarket(String timeToMarket) {
            this.timeToMarket = timeToMarket;
        }

        public String getStaff_count() {
            return staff_count;
        }

        public void setStaff_count(String staff_count) {
            this.staff_count = staff_count;
        }

        public String getRegistered_capital() {
            return registered_capital;
        }

        public void setRegistered_capital(String registered_capital) {
            this.registered_capital = registered_capital;
        }

        public String getRegistered_time() {
            return registered_time;
        }

        public void setRegistered_time(String registered_time) {
            this.registered_time = registered_time;
        }

        public Object getPe() {
            return pe;
        }

        public void setPe(Object pe) {
            this.pe = pe;
        }

        public Object getPre_close() {
            return pre_close;
        }

        public void setPre_close(Object pre_close) {
            this.pre_close = pre_close;
        }

        public Object getProfit() {
            return profit;
        }

        public void setProfit(Object profit) {
            this.profit = profit;
        }

        public Object getHigh() {
            return high;
        }

        public void setHigh(Object high) {
            this.high = high;
        }

        /**
         * Never null; returns 0.0 when the key was missing or null in the JSON.
         */
        public double getTrade() {
            return trade;
        }

        public void setTrade(double trade) {
            this.trade = trade;
        }

        public Object getHolders() {
            return holders;
        }

        public void setHolders(Object holders) {
            this.holders = holders;
        }

        public Object getUndp() {
            return undp;
        }

        public void setUndp(Object undp) {
            this.undp = undp;
        }

        public Object getTotalAssets() {
            return totalAssets;
        }

        public void setTotalAssets(Object totalAssets) {
            this.totalAssets = totalAssets;
        }

        public Object getPb() {
            return pb;
        }

        public void setPb(Object pb) {
            this.pb = pb;
        }

        public Object getPerundp() {
            return perundp;
        }

        public void setPerundp(Object perundp) {
            this.perundp = perundp;
        }

        public Object getOutstanding() {
            return outstanding;
        }

        public void setOutstanding(Object outstanding) {
            this.outstanding = outstanding;
        }

        public Object getOpen() {
            return open;
        }

        public void setOpen(Object open) {
            this.open = open;
        }

        public Object getNpr() {
            return npr;
        }

        public void setNpr(Object npr) {
            this.npr = npr;
        }

        public String getEntity_type() {
            return entity_type;
        }

        public void setEntity_type(String entity_type) {
            this.entity_type = entity_type;
        }

        public Object getRev() {
            return rev;
        }

        public void setRev(Object rev) {
            this.rev = rev;
        }

        /**
         * Returns the raw value as received, 0.0 when absent; any percent formatting happens
         * elsewhere.
         */
        public double getChange_percent() {
            return change_percent;
        }

        public void setChange_percent(double change_percent) {
            this.change_percent = change_percent;
        }

        public double getChange() {
            return change;
        }

        public void setChange(double change) {
            this.change = change;
        }

        public Object getReserved() {
            return reserved;
        }

        public void setReserved(Object reserved) {
            this.reserved = reserved;
        }

        public Object getBvps() {
            return bvps;
        }

        public void setBvps(Object bvps) {
            this.bvps = bvps;
        }

        public Object getGpr() {
            return gpr;
        }

        public void setGpr(Object gpr) {
            this.gpr = gpr;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public Object getUrl_md5() {
            return url_md5;
        }

        public void setUrl_md5(Object url_md5) {
            this.url_md5 = url_md5;
        }

        public String getApp_uuid() {
            return app_uuid;
        }

        public void setApp_uuid(String app_uuid) {
            this.app_uuid = app_uuid;
        }

        public Object getTotals() {
            return totals;
        }

        public void setTotals(Object totals) {
            this.totals = totals;
        }

        public Object getClose() {
            return close;
        }

        public void setClose(Object close) {
            this.close = close;
        }

        public Object getLiquidAssets() {
            return liquidAssets;
        }

        public void setLiquidAssets(Object liquidAssets) {
            this.liquidAssets = liquidAssets;
        }

        /**
         * Returns 0 for a record whose id key was absent, so 0 is not a usable identifier.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getStock_code() {
            return stock_code;
        }

        public void setStock_code(String stock_code) {
            this.stock_code = stock_code;
        }

        public String getStock_name() {
            return stock_name;
        }

        public void setStock_name(String stock_name) {
            this.stock_name = stock_name;
        }

        public String getStock_ts_code() {
            return stock_ts_code;
        }

        public void setStock_ts_code(String stock_ts_code) {
            this.stock_ts_code = stock_ts_code;
        }

        public int getEntity_status() {
            return entity_status;
        }

        public void setEntity_status(int entity_status) {
            this.entity_status = entity_status;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public String getEntity_created() {
            return entity_created;
        }

        public void setEntity_created(String entity_created) {
            this.entity_created = entity_created;
        }

        /**
         * Reads the value taken from the JSON key status, not from a key named statusX.
         */
        public int getStatusX() {
            return statusX;
        }

        /**
         * Changes only this record's status value; the base response's own fields are untouched.
         */
        public void setStatusX(int statusX) {
            this.statusX = statusX;
        }
    }
}
