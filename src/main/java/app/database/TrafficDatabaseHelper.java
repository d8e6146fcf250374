/*
 * Creates and queries the app's local SQLite database. onCreate builds the schema from the
 * column-name fields through the table, integer and join helpers, then seeds two small code
 * tables. Reference tables filled elsewhere are read back either into model lists or as raw
 * cursors, while the user's vehicles and the officer's violation documents are written and merged
 * here. List readers close every cursor they open before returning; the cursor getters hand
 * ownership to the caller. A version change drops every table and rebuilds the empty schema with
 * its seeded rows.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.model.Complaint;
import app.model.ItemList;
import app.model.KeyValues;
import app.model.NamePair;
import app.model.RecordPair;
import app.model.RecordPairAlt;
import app.model.RecordTriple;
import app.model.RecordTripleAlt;
import app.model.TextTriple;
import session.ViewFinder;

/**
 * The app's local SQLite store: reference data filled by the background sync, the user's vehicles,
 * licences and violation documents. Each column constant is also the JSON key of the same field in
 * the server's rows. Where two constants name one column they hold the same value.
 */
public class TrafficDatabaseHelper extends SQLiteOpenHelper {
    /**
     * SQLiteOpenHelper opens the database under this file name and creates the file, calling
     * onCreate, on first use.
     */
    public static final String DATABASE_NAME = "traffic.db";
    /**
     * Raising this number makes the helper call onUpgrade on existing installs, which drops every
     * table, including the user's saved vehicles and documents, and rebuilds them empty.
     */
    public static final int DATABASE_VERSION = 1;

    public Context context;

    // generic columns of the server's plain tables (laws, years, contact types, black points, ...)
    public final String colCardTypeId = "id";
    /**
     * The id columns of the plain and card-type tables all have the name id, so colCardTypeId,
     * cardTypeCodeColumn and cardTypeIdColumn can be used in each other's place in SQL.
     */
    public final String cardTypeCodeColumn = "id";
    public final String cardTypeIdColumn = "id";
    /**
     * This is the name column of every plain table: laws, news, years, black points and post
     * office branches all keep their display text under it.
     */
    public final String bpointCodeColumn = "name";
    public final String cardTypeNameColumn = "name";
    public final String createdAtColumn = "created_at";
    public final String updateDateColumn = "updated_at";
    public final String itemTypeColumn = "type";
    /**
     * path is where laws and news keep their file reference, which getLaws and getActiveContent
     * read back as the second or third value.
     */
    public final String bpointTypeColumn = "path";
    public final String activeFlagColumn = "active";
    public final String isActiveColumn = "isActive";
    public final String branchGovernorateColumn = "governorate_id";
    /**
     * This constant holds governorate_id, the column getFixedBpoints filters on;
     * branchGovernorateColumn names the same column in post_office_branches.
     */
    public final String bpointNameColumn = "governorate_id";
    public final String fixedPointColumn = "reasons";
    public final String blackpointDescriptionColumn = "description";
    public final String blackpointNoteColumn = "note";
    public final String blackpointCodeColumn = "code";
    /**
     * year_id links a statistics row to the id of its years row; listYearsWithStatistics joins the
     * two through it.
     */
    public final String statisticYearIdColumn = "year_id";
    public final String monthColumn = "month";
    public final String pathAColumn = "path_a";
    public final String pathBColumn = "path_b";

    // coding tables
    public final String codeColumn = "tfldCode";
    /**
     * tfldParentCode links a branch to its governorate in tblBranchCoding, so getGovBranches
     * filters on it; tblgovernoratecoding has the same column.
     */
    public final String bpointColumn = "tfldParentCode";
    public final String aGovernorateColumn = "tfldAGovernorateName";
    public final String governorateColumn = "tfldAGovernorateName";
    public final String detailIdColumn = "tfldLGovernorateName";
    /**
     * tfldDeleted is the delete flag of the coding tables and the violation documents; documents()
     * skips rows where it holds the text 1.
     */
    public final String chargeCodeColumn3 = "tfldDeleted";
    public final String branchNameColumn = "tfldBranchName";
    public final String branchEmailColumn = "tfldEmail";
    public final String branchDefaultColumn = "tfldStatus";
    public final String branchTelephoneColumn = "tfldPhone";
    public final String branchCityColumn = "tfldCity";
    public final String branchRegionColumn2 = "tfldRegion";
    public final String branchFaxColumn = "tfldFax";
    public final String branchAddressColumn = "tfldAddress";
    public final String branchZoneColumn = "tfldZone";
    public final String branchDistrictColumn = "tfldDistrict";
    public final String branchDescriptionColumn = "tfldDescription";
    /**
     * tfldViolationName is a violation's display name in tblviolationcoding and in the two local
     * details tables; query details get it only through a join on the violation code.
     */
    public final String codeDescriptionColumn = "tfldViolationName";
    public final String chargeColumn = "tfldAmount";
    public final String codeCategoryColumn = "tfldCategory";
    public final String codeNoteColumn = "tfldNote";
    public final String editDateColumn = "tfldEditDate";
    public final String editUserColumn = "tfldEditUser";
    public final String platTypeNameColumn = "tfldPlatTypeName";
    public final String platDescColumn = "tfldPlatTypeDesc";
    public final String personSubRequestTypeCodeColumn = "tfldPersonSubRequestTypeCode";
    public final String subRequestTypeColumn = "tfldSubRequestType";
    public final String freeCustomsColumn = "tfldFreeCustoms";
    public final String locationIdColumn = "tfldLocationCode";
    public final String descriptionColumn = "tfldLocationName";
    public final String governorateCodeColumn = "tfldGovernorateCode";
    /**
     * tfldOrder is a column of tbllocationcoding and of the query details table; none of the
     * queries here sorts by it.
     */
    public final String colCountryOrder = "tfldOrder";
    public final String provinceColumn = "tfldProvinceName";
    public final String countryNameColumn = "tfldCountryName";
    /**
     * colNameAr and countryNameColumn both name tfldCountryName, the single text column of
     * tblcountrycoding besides its code.
     */
    public final String colNameAr = "tfldCountryName";

    // services guide: groups, request types, sub types, charges and documents
    public final String requestGroupIdColumn = "tfldRequestGroupCode";
    public final String groupNameColumn = "tfldRequestGroupName";
    public final String requestGroupColumn = "tfldRequestGroupCode";
    public final String columnRequestGroupId = "tfldRequestGroupCode";
    public final String columnRequestTypeId = "tfldCode";
    public final String requestTypeColumnAlt = "tfldRequestTypeName";
    public final String columnRequestTypeName = "tfldRequestTypeName";
    public final String feesColumn = "tfldFees";
    /**
     * columnDescription and feesColumn are the same column, as are companyOnlyColumn and
     * columnCategory, and isTraceColumn and columnSortOrder below.
     */
    public final String columnDescription = "tfldFees";
    public final String companyOnlyColumn = "tfldCompanyOnly";
    public final String columnCategory = "tfldCompanyOnly";
    public final String isTraceColumn = "tfldIsTrace";
    public final String columnSortOrder = "tfldIsTrace";
    public final String requestTypeNoColumn = "tfldRequestTypeCode";
    public final String subRequestTypeNoColumn = "tfldSubRequestTypeCode";
    public final String requestTypeNameColumn = "tfldSubRequestTypeName";
    public final String statusAltColumn = "tfldStatus";
    public final String statusUpperColumn = "tfldStatus";
    public final String chargeNameColumn = "tfldChargeName";
    /**
     * These four constants name tfldRequestTypeCode or tfldSubRequestTypeCode, the pair that ties
     * charges, documents and renewal requests to one service.
     */
    public final String requestDocColumn = "tfldRequestTypeCode";
    public final String requestTypeIdColumn = "tfldRequestTypeCode";
    public final String requestChargeIdColumn = "tfldSubRequestTypeCode";
    public final String subRequestTypeIdColumn = "tfldSubRequestTypeCode";
    public final String chargeIdColumn = "tfldChargeNo";
    /**
     * chargeIdColumn, chargeCodeColumn and chargeCodeColumn2 are all tfldChargeNo, so any of them
     * may be used for that column.
     */
    public final String chargeCodeColumn = "tfldChargeNo";
    public final String chargeCodeIdColumn = "tfldChargeName";
    public final String titleColumn = "tfldChargeName";
    public final String chargeAmountColumn = "tfldCharge_Amount";
    public final String chargeValueColumn = "tfldCharge_Amount";
    public final String chargeActiveColumn = "tfldIsActive";
    public final String enabledColumn = "tfldIsActive";
    /**
     * requiredFlagColumn, statusAltColumn, statusUpperColumn and branchDefaultColumn all resolve
     * to tfldStatus.
     */
    public final String requiredFlagColumn = "tfldStatus";
    public final String documentCodeColumn = "tfldDocumentCode";
    public final String documentCodeColumn2 = "tfldDocumentCode";
    public final String documentCodingColumn = "tfldDocumentName";
    public final String optionalColumn = "tfldOptional";
    public final String flagColumn = "tfldFlag";
    public final String canRepeatColumn = "tfldCanRepeat";
    public final String canWaiverColumn = "tfldCanWaiver";
    public final String docTimeColumn = "tfldTime";
    public final String companyTypeCodeColumn = "tfldCompanyTypeCode";
    public final String requestOwnerTypeCodeColumn = "tfldOwnerTypeCode";
    public final String rowNoColumn = "tfldRowNo";
    public final String calcFunctionColumn = "tfldCalcFunction";
    public final String groupOptionColumn = "tfldGroupOption";
    public final String waiverAmountColumn = "tfldWaiverAmount";
    public final String waiverStartDateColumn = "tfldWaiverStartDate";
    public final String waiverEndDateColumn = "tfldWaiverEndDate";
    public final String waiverStatusColumn = "tfldWaiverStatus";

    // my vehicles, my driving licence, renewal requests
    public final String recordIdColumn = "refId";
    public final String approvedAltColumn = "approved";
    public final String isSentColumn = "isSent";
    public final String licenseHolderFatherColumn = "fatherName";
    public final String licenseHolderNameColumn = "holderName";
    public final String idCardColumn = "idCard";
    public final String licRegistrationCenterColumn = "tfldLicRegistrationCenter";
    public final String licenseNoValueColumn = "tfldLicenseNo";
    public final String operationTypeCodeColumn = "tfldOperationTypeCode";
    public final String operationNameColumn = "tfldOperationName";
    public final String licClassTypeSymbolArColumn = "tfldASymbol";
    public final String licClassTypeSymbolEnColumn = "tfldLSymbol";
    public final String licClassTypeArColumn = "tfldClassName";
    public final String licClassTypeEnColumn = "tfldClassName_E";
    public final String drivingLicenseIdColumn = "tfldDrivingLicenseSerial";
    public final String drivingLicenseBloodColumn = "tfldBloodType";
    public final String renewRequestIdColumn = "tfldRequestNo";
    public final String arDateColumn = "tfldArDate";
    public final String issueDateColumn = "tfldIssueDate";
    public final String expirationDateColumn = "tfldExpiredDate";
    public final String inServiceColumn = "tfldInService";
    public final String branchCodeColumn = "tfldBranchCode";
    public final String licenseRenewCountColumn = "tfldRenewCount";
    public final String enterUserColumn = "tfldEnterUser";
    public final String personIdColumn = "tfldPersonSerial";
    public final String personSerialKindColumn = "tfldPersonSerialKind";
    public final String personFirstNameColumn = "tfldFirstName";
    public final String centerNoRefColumn = "tfldCenterNO";
    public final String citizenNoColumn = "tfldCitizenNo";
    public final String citRegistrationCenterColumn = "tfldCitRegistrationCenter";
    public final String citizenIssueDateColumn = "tfldCitizenIssueDate";
    public final String formalDocumentTypeCodeColumn = "tfldFormalDocumentTypeCode";
    public final String formalDocumentLastNoColumn = "tfldFormalDocumentLastNo";
    public final String formalDocumentCurrentNoColumn = "tfldFormalDocumentCurrentNo";
    public final String formalDocumentIssueDateColumn = "tfldFormalDocumentIssueDate";
    public final String formalDocumentExpirationDateColumn = "tfldFormalDocumentExpirationDate";
    public final String formalDocumentIssueAuthorityColumn = "tfldFormalDocumentIssueAuthority";
    public final String formalDocumentIssuePlaceColumn = "tfldFormalDocumentIssuePlace";
    public final String aName1AltColumn = "tfldAName1";
    public final String aName2AltColumn = "tfldAName2";
    public final String aName3AltColumn = "tfldAName3";
    public final String aName4AltColumn = "tfldAName4";
    public final String aName5AltColumn = "tfldAName5";
    public final String personPassportColumn = "tfldPassportNo";
    public final String personPassportDateColumn = "tfldPassportDate";
    public final String personIssuePlaceColumn = "tfldIDIssuePlace";
    public final String personIssueDateColumn = "tfldIDIssueDate";
    public final String personExpiryDateColumn = "tfldIDExpiredDate";
    public final String lName1Column = "tfldLName1";
    public final String lName2Column = "tfldLName2";
    public final String lName3Column = "tfldLName3";
    public final String lName4Column = "tfldLName4";
    public final String lName5Column = "tfldLName5";
    public final String birthDateColumn = "tfldBirthDate";
    public final String birthPlaceCodeColumn = "tfldBirthPlaceCode";
    public final String birthVillageOrCityColumn = "tfldBirthVillageOrCity";
    public final String birthProvinceCodeColumn = "tfldBirthProvinceCode";
    public final String birthAhDateColumn = "tfldBirthAhDate";
    public final String birthGovernorateCodeColumn = "tfldBirthGovernorateCode";
    public final String genderColumn = "tfldGender";
    public final String marriedOrSingleColumn = "tfldMarriedOrSingle";
    public final String bloodTypeColumn = "tfldBloodType";
    public final String educationLevelColumn = "tfldEducationLevel";
    public final String aOccupationColumn = "tfldAOccupation";
    public final String lOccupationColumn = "tfldLOccupation";
    public final String personDeathColumn = "tfldDeath";
    public final String cityColumn = "tfldCity";
    public final String personRecordColumn = "tfldRecord";
    public final String personHistoryColumn = "tfldHistory";
    public final String personCreatedColumn = "tfldCreated";
    public final String personUpdatedColumn = "tfldUpdated";
    public final String gsmPhoneNoColumn = "tfldGSMPhoneNo";
    public final String getDateColumn = "tfldGetDate";
    public final String centerNoColumn = "tfldCenterNO";
    public final String vehicleIdColumn = "tfldVehicleSerialNo";
    public final String renewFeeColumn = "tfldFee";
    public final String oldRequestNoColumn = "tfldOldRequestNo";
    public final String renewDateColumn = "tfldRenewDate";
    public final String endDateTimeColumn = "tfldEndDateTime";
    public final String operationCodeColumn = "tfldOperationCode";
    public final String renewStatusColumn = "tfldRenewStatus";
    public final String documentDateColumn = "tfldDocumentDate";
    public final String enterUserNameColumn = "tfldEnterUserName";
    public final String editDateTfldColumn = "tfldEditDate";
    public final String editUserAltColumn = "tfldEditUser";
    public final String lastActiveDateColumn = "tfldLastActiveDate";
    public final String lockedColumn = "tfldLocked";
    public final String lockedUserColumn = "tfldLockedUser";
    public final String requestTargetColumn = "tfldRequestTarget";
    public final String lockedDateTimeColumn = "tfldLockedDateTime";
    public final String requestDateColumn = "tfldRequestDate";
    public final String requestReasonColumn = "tfldRequestReason";
    public final String lockedComputerColumn = "tfldLockedComputer";
    public final String statusValueColumn = "tfldStatus";
    public final String noteColumn = "tfldNote";
    public final String computerIdColumn = "tfldComputerId";
    public final String groupColumn = "tfldGroup";
    public final String blackListEntryNoColumn = "tfldBlackListEntryNo";
    public final String liceseOwnerNameColumn = "tfldLicenseOwnerName";
    public final String liceseIssueDateColumn = "tfldIssueDate";
    public final String expDateColumn = "tfldExpiredDate";
    public final String destinationGovernorateColumn = "tfldDestinationGovernorate";
    public final String detailOfficerColumn = "tfldOfficer";
    public final String platLostTypeColumn = "tfldPlatLostType";
    public final String conflictPlatNoColumn = "tfldConflictPlatNo";
    public final String deletedFlagColumn = "tfldDeleted";
    public final String passCountColumn = "tfldPassCount";
    public final String chargeCodeColumn2 = "tfldChargeNo";
    public final String chargeAmountColumn2 = "tfldCharge_Amount";
    public final String chargeTypeColumn = "tfldChargeType";

    // violation documents (queried, local and edited) and their details
    public final String documentIdColumn = "tfldSerial";
    public final String centerNoAltColumn = "tfldCenterNO";
    public final String documentSourceColumn = "tfldSource";
    public final String docDateColumn = "tfldViolationDate";
    public final String documentCaseColumn = "tfldCase";
    public final String addressColumn = "tfldAddress";
    public final String categoryColumn = "tfldCategory";
    public final String documentPaidColumn = "tfldPaid";
    public final String documentReceiptColumn = "tfldReceiptNo";
    public final String documentApprovedColumn = "tfldApproved";
    public final String documentCancelledColumn = "tfldCancelled";
    public final String docPlateColumn = "tfldPlatNo";
    public final String docLocationColumn = "tfldLocation";
    public final String countryColumn = "tfldCountry";
    public final String documentSentColumn = "tfldSent";
    public final String documentDeletedColumn = "tfldDeleted";
    public final String documentLockedColumn = "tfldLocked";
    /**
     * This constant holds tfldLocationCode; getQueryViolationDocumentDetails passes its value to
     * getLocationLabel to get the place's name.
     */
    public final String docPlatColumn = "tfldLocationCode";
    public final String documentCopiedColumn = "tfldCopied";
    public final String documentPrintedColumn = "tfldPrinted";
    public final String documentReasonColumn = "tfldReason";
    public final String documentFlagXColumn = "tfldX";
    public final String documentFlagYColumn = "tfldY";
    public final String commitFlagColumn = "tfldCommit";
    public final String docAmountColumn = "tfldTotalAmount";
    public final String documentCountColumn = "tfldCount";
    public final String dueDateColumn = "tfldDueDate";
    public final String colRank = "tfldRank";
    /**
     * Each details row stores its document's tfldSerial here; charges(table, id) selects rows on
     * it.
     */
    public final String detailKeyColumn = "tfldDocumentSerial";
    public final String detailKey = "tfldDocumentSerial";
    public final String violationCodeColumn = "tfldViolationCode";
    public final String receiptSerialNoColumn = "tfldReceiptDocumentSerialNo";
    public final String violationTypeColumn = "tfldViolationType";
    public final String detailOrderColumn = "tfldOrder";
    public final String detailRegionColumn = "tfldRegion";
    public final String isPaidColumn = "tfldIsPaid";
    public final String amountColumn = "tfldAmount";
    public final String detailCategoryColumn = "tfldCategory";
    public final String detailAddressColumn = "tfldAddress";
    public final String detailAmountColumn = "tfldViolationAmount";
    public final String amtDiscountColumn = "tfldDiscount";
    public final String detailSeverityColumn = "tfldSeverity";
    /**
     * isEdited exists only in tblviolationdocdetailsedit, added after the document columns both
     * document tables share.
     */
    public final String detailsFlagColumn = "isEdited";

    // columns of the local tables that no caller names (the add-vehicle form and the officer's documents)
    private static final String USER_ID = "user_id";
    /**
     * Order matters: saveMyVehicle pairs these 14 names by index with 14 form values, so adding or
     * moving a name needs the same change in its fields array.
     */
    private static final String[] MY_VEHICLE_COLUMNS = {"tfldPlatNo", "governorate_id", "country_id", "plateType_id",
            "cardType_id", "tfldLicenseNo", "personal_id", "vmobile", "date", "pending", "sync", "status", "message", "error"};
    /**
     * documents() reads these columns by their literal names, so renaming one here must be matched
     * there, or text() throws for the missing column.
     */
    private static final String[] DOCUMENT_COLUMNS = {"plat_no", "center_no", "plat_issue_place", "gov_code",
            "governorate_code", "violation_kind", "location_code", "location", "ViolationTime", "date", "plat_type",
            "country", "total", "owner_id", "owner_name", "edit_request"};

    /**
     * Nothing is opened here: the file is created or upgraded on the first getReadableDatabase or
     * getWritableDatabase call.
     */
    public TrafficDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /** CREATE TABLE text; a column given without a type is TEXT. */
    private static String table(String name, String... columns) {
        // IF NOT EXISTS lets onCreate run over tables that already exist without failing.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name).append(" (");
        for (int i = 0; i < columns.length; i++) {
            if (i > 0) {
                sql.append(", ");
            }
            // A space marks a column that already carries its type; otherwise TEXT is appended.
            // Example: table("t", "id INTEGER", "name") gives CREATE TABLE IF NOT EXISTS t (id
            // INTEGER, name TEXT).
            sql.append(columns[i]).append(columns[i].indexOf(' ') < 0 ? " TEXT" : "");
        }
        return sql.append(")").toString();
    }

    /**
     * Produces "name INTEGER"; the space keeps table from adding TEXT, and SQLite then compares
     * and sorts that column as a number.
     */
    private static String integer(String column) {
        return column + " INTEGER";
    }

    /**
     * Builds a new array with the first list followed by the rest, e.g. {a} and {b, c} give {a, b,
     * c}; neither input is changed.
     */
    private static String[] join(String[] first, String... rest) {
        String[] all = new String[first.length + rest.length];
        System.arraycopy(first, 0, all, 0, first.length);
        System.arraycopy(rest, 0, all, first.length, rest.length);
        return all;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // "id INTEGER", the shared key column of the plain tables, built once and reused below.
        String id = integer(colCardTypeId);
        db.execSQL(table("laws", id, bpointCodeColumn, bpointTypeColumn, itemTypeColumn, createdAtColumn, updateDateColumn));
        // These seven tables have the same four columns: id, name and the two timestamps.
        for (String plain : new String[]{"services", "servicetypes", "service_items", "service_attachments", "logs",
                "contact_types", "blackpointtype"}) {
            db.execSQL(table(plain, id, bpointCodeColumn, createdAtColumn, updateDateColumn));
        }
        db.execSQL(table("years", id, bpointCodeColumn, itemTypeColumn, createdAtColumn, updateDateColumn));
        // year_id and month are integers, so the month order in listYearsWithStatistics is
        // numeric: 2 sorts before 10.
        db.execSQL(table("statistics", integer(statisticYearIdColumn), integer(monthColumn), pathAColumn, pathBColumn,
                itemTypeColumn, activeFlagColumn, createdAtColumn, updateDateColumn));
        db.execSQL(table("fixed_bpoints", id, bpointCodeColumn, bpointNameColumn, fixedPointColumn, activeFlagColumn,
                itemTypeColumn, createdAtColumn, updateDateColumn, bpointTypeColumn));
        db.execSQL(table("blackpoint", id, bpointCodeColumn, blackpointDescriptionColumn, blackpointNoteColumn,
                blackpointCodeColumn, activeFlagColumn, itemTypeColumn, createdAtColumn, updateDateColumn));
        db.execSQL(table("news", id, bpointCodeColumn, blackpointDescriptionColumn, bpointTypeColumn, activeFlagColumn,
                createdAtColumn, updateDateColumn));

        // Request groups and request types share the group code, which links each type to its
        // group.
        db.execSQL(table("request_group", integer(requestGroupIdColumn), groupNameColumn));
        db.execSQL(table("request_type_coding", integer(codeColumn), integer(requestGroupColumn), requestTypeColumnAlt,
                feesColumn, companyOnlyColumn, chargeCodeColumn3, integer(isTraceColumn)));
        db.execSQL(table("sub_request_type", integer(requestTypeNoColumn), integer(subRequestTypeNoColumn),
                requestTypeNameColumn, statusAltColumn, chargeNameColumn));
        // tfldCharge_Amount gets NUMERIC affinity through the space rule, so amounts written as
        // numeric-looking text are stored as numbers.
        db.execSQL(table("charge_coding", integer(requestDocColumn), integer(requestChargeIdColumn), chargeIdColumn,
                chargeCodeIdColumn, chargeAmountColumn + " NUMERIC", integer(chargeActiveColumn), branchDefaultColumn));
        // documents_codings maps a document code to its name; getRequestDetails joins
        // request_documents to it on tfldDocumentCode.
        db.execSQL(table("documents_codings", integer(documentCodeColumn), documentCodingColumn, chargeNameColumn,
                optionalColumn, flagColumn));
        // Each row says that one service, given by request type and sub type, needs one document
        // code.
        db.execSQL(table("request_documents", integer(requestDocColumn), integer(documentCodeColumn2), canRepeatColumn,
                optionalColumn, chargeNameColumn, canWaiverColumn, docTimeColumn, companyTypeCodeColumn,
                integer(requestChargeIdColumn), requestOwnerTypeCodeColumn));
        db.execSQL(table("requestChargeCodings", integer(rowNoColumn), integer(requestDocColumn), chargeCodeColumn,
                integer(requestChargeIdColumn), chargeNameColumn, calcFunctionColumn, chargeAmountColumn + " NUMERIC",
                branchDefaultColumn, groupOptionColumn, waiverAmountColumn, waiverStartDateColumn, waiverEndDateColumn,
                waiverStatusColumn));

        db.execSQL(table("tblBranchCoding", integer(codeColumn), bpointColumn, branchNameColumn, branchEmailColumn,
                branchDefaultColumn, branchTelephoneColumn, branchCityColumn, branchRegionColumn2, branchFaxColumn,
                branchAddressColumn, branchZoneColumn, branchDistrictColumn, branchDescriptionColumn));
        db.execSQL(table("tblviolationcoding", integer(codeColumn), codeDescriptionColumn, chargeColumn,
                codeCategoryColumn, codeNoteColumn, branchDefaultColumn, editDateColumn, editUserColumn));
        db.execSQL(table("tblplattypecoding", integer(codeColumn), platTypeNameColumn, platDescColumn, chargeCodeColumn,
                personSubRequestTypeCodeColumn, subRequestTypeColumn, freeCustomsColumn, chargeCodeColumn3));
        // tbllocationcoding is the lookup behind getLocationLabel: code in tfldLocationCode, name
        // in tfldLocationName.
        db.execSQL(table("tbllocationcoding", integer(locationIdColumn), descriptionColumn, governorateCodeColumn,
                colCountryOrder, chargeCodeColumn3));
        db.execSQL(table("tblgovernoratecoding", integer(codeColumn), bpointColumn, aGovernorateColumn, detailIdColumn,
                chargeCodeColumn3));
        db.execSQL(table("tblprovincecoding", integer(codeColumn), governorateCodeColumn, provinceColumn,
                chargeCodeColumn3));
        // Only code and name, exactly the two columns the seed loop below fills.
        db.execSQL(table("tblcountrycoding", integer(codeColumn), countryNameColumn));
        db.execSQL(table("tblcardtypecoding", id, cardTypeNameColumn));
        db.execSQL(table("post_office_branches", id, bpointCodeColumn, branchGovernorateColumn, isActiveColumn,
                activeFlagColumn));
        // Both operation columns are TEXT, since neither goes through integer().
        db.execSQL(table("operation_coding", operationTypeCodeColumn, operationNameColumn));

        // myvehicles: refId, user_id and approved come first, then the 14 form columns that
        // saveMyVehicle fills.
        db.execSQL(table("myvehicles", join(new String[]{integer(recordIdColumn), USER_ID, approvedAltColumn},
                MY_VEHICLE_COLUMNS)));
        // The stored licence also carries user_id, so getMaxIdFiltered also works on this table.
        db.execSQL(table("tblMyDrivingLicense", id, USER_ID, licenseHolderFatherColumn, licenseHolderNameColumn,
                idCardColumn, licRegistrationCenterColumn, licenseNoValueColumn, recordIdColumn, approvedAltColumn,
                isSentColumn));
        db.execSQL(table("tblDrivingLicense", licClassTypeSymbolArColumn, licClassTypeSymbolEnColumn,
                licClassTypeArColumn, licClassTypeEnColumn, drivingLicenseIdColumn, drivingLicenseBloodColumn,
                renewRequestIdColumn, arDateColumn, licRegistrationCenterColumn, licenseNoValueColumn, issueDateColumn,
                expirationDateColumn, inServiceColumn, governorateCodeColumn, branchCodeColumn, licenseRenewCountColumn,
                enterUserColumn, chargeCodeColumn3));
        db.execSQL(table("tblPersons", personIdColumn, personFirstNameColumn, centerNoRefColumn, citizenNoColumn,
                citRegistrationCenterColumn, citizenIssueDateColumn, formalDocumentTypeCodeColumn,
                formalDocumentLastNoColumn, formalDocumentCurrentNoColumn, formalDocumentIssueDateColumn,
                formalDocumentExpirationDateColumn, formalDocumentIssueAuthorityColumn, formalDocumentIssuePlaceColumn,
                aName1AltColumn, aName2AltColumn, aName3AltColumn, aName4AltColumn, aName5AltColumn,
                personPassportColumn, personPassportDateColumn, personIssuePlaceColumn, personIssueDateColumn,
                personExpiryDateColumn, lName1Column, lName2Column, lName3Column, lName4Column, lName5Column,
                birthDateColumn, birthPlaceCodeColumn, birthVillageOrCityColumn, birthProvinceCodeColumn,
                birthAhDateColumn, birthGovernorateCodeColumn, genderColumn, marriedOrSingleColumn, bloodTypeColumn,
                educationLevelColumn, aOccupationColumn, lOccupationColumn, personDeathColumn, cityColumn,
                governorateCodeColumn, personRecordColumn, personHistoryColumn, personCreatedColumn,
                personUpdatedColumn, gsmPhoneNoColumn, getDateColumn));
        db.execSQL(table("tblRenewLicenseRequest", renewRequestIdColumn, centerNoColumn, requestDocColumn,
                requestChargeIdColumn, personIdColumn, personSerialKindColumn, vehicleIdColumn, renewFeeColumn,
                oldRequestNoColumn, renewDateColumn, endDateTimeColumn, operationCodeColumn, renewStatusColumn,
                documentDateColumn, enterUserNameColumn, editDateTfldColumn, editUserAltColumn, lastActiveDateColumn,
                lockedColumn, lockedUserColumn, requestTargetColumn, lockedDateTimeColumn, requestDateColumn,
                requestReasonColumn, lockedComputerColumn, statusValueColumn, noteColumn, computerIdColumn, groupColumn,
                licenseNoValueColumn, licRegistrationCenterColumn, blackListEntryNoColumn, liceseOwnerNameColumn,
                liceseIssueDateColumn, expDateColumn, destinationGovernorateColumn, detailOfficerColumn,
                platLostTypeColumn, conflictPlatNoColumn, deletedFlagColumn, passCountColumn, chargeCodeColumn2,
                chargeAmountColumn2, chargeTypeColumn, chargeActiveColumn));

        // Rows of the last violation query; tfldPlatNo is the lookup key and tfldTime holds the
        // violation time, read alongside tfldViolationDate.
        db.execSQL(table("queryviolationdocument", integer(documentIdColumn), centerNoAltColumn, documentDateColumn,
                documentSourceColumn, docDateColumn, documentCaseColumn, addressColumn, categoryColumn,
                documentPaidColumn, documentReceiptColumn, documentApprovedColumn, documentCancelledColumn,
                docPlateColumn, docTimeColumn, docLocationColumn, countryColumn, documentSentColumn,
                documentDeletedColumn, documentLockedColumn, docPlatColumn, documentCopiedColumn, documentPrintedColumn,
                documentReasonColumn, documentFlagXColumn, documentFlagYColumn, commitFlagColumn, docAmountColumn,
                documentCountColumn, dueDateColumn, colRank));
        // Query details link to their document through tfldDocumentSerial and keep only the
        // violation code; the name is joined in when read.
        db.execSQL(table("queryviolationdocumentdetails", integer(documentIdColumn), centerNoAltColumn,
                integer(detailKeyColumn), violationCodeColumn, receiptSerialNoColumn, violationTypeColumn, detailOrderColumn,
                detailRegionColumn, isPaidColumn, amountColumn, detailCategoryColumn, detailAddressColumn,
                detailAmountColumn, amtDiscountColumn, detailSeverityColumn));
        // The local document and its edit copy share these columns, so documents() can read both
        // tables with one mapping.
        String[] document = join(new String[]{integer(documentIdColumn), recordIdColumn, isSentColumn,
                chargeCodeColumn3}, DOCUMENT_COLUMNS);
        db.execSQL(table("tblviolationdocument", document));
        db.execSQL(table("tblviolationdocdetailsedit", join(document, detailsFlagColumn)));
        // Both details tables hold exactly the columns charges(Cursor) reads: document serial,
        // code, name and amount.
        db.execSQL(table("tblviolationdocumentdetails", integer(detailKeyColumn), violationCodeColumn,
                codeDescriptionColumn, amountColumn));
        db.execSQL(table("tblviolationdocumentdetailsedit", integer(detailKeyColumn), violationCodeColumn,
                codeDescriptionColumn, amountColumn));

        // Reference rows no sync fills: the plate countries (Yemen first, code "1") and the car-card types.
        String[] countries = {"اليمن", "السعودية", "عمان", "البحرين", "قطر", "الامارات", "الكويت"};
        // Codes run from 1 in array order, so reordering either array changes which name a stored
        // code refers to.
        for (int i = 0; i < countries.length; i++) {
            // The code and name are bound as arguments, so the names need no quoting inside the
            // SQL text.
            db.execSQL("INSERT INTO tblcountrycoding (" + codeColumn + ", " + countryNameColumn + ") VALUES (?, ?)",
                    new Object[]{i + 1, countries[i]});
        }
        String[] cardTypes = {"خصوصي", "أجرة", "نقل", "دراجة نارية"};
        for (int i = 0; i < cardTypes.length; i++) {
            db.execSQL("INSERT INTO tblcardtypecoding (" + cardTypeCodeColumn + ", " + cardTypeNameColumn
                    + ") VALUES (?, ?)", new Object[]{i + 1, cardTypes[i]});
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Collects every user table, leaving out SQLite's own tables and android_metadata, which
        // the Android framework keeps for the locale.
        Cursor tables = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%'"
                + " AND name <> 'android_metadata'", null);
        while (tables.moveToNext()) {
            // Every table is dropped, not only the ones onCreate knows, so tables from any older
            // schema go too.
            db.execSQL("DROP TABLE IF EXISTS " + tables.getString(0));
        }
        tables.close();
        // After the drops onCreate rebuilds the schema and the seed rows; no row from before the
        // upgrade remains.
        onCreate(db);
    }

    /** Cursor on its first row (when there is one). */
    private Cursor first(String sql, String... args) {
        // The caller owns the returned cursor and must close it; on an empty result moveToFirst
        // fails and getCount is 0.
        Cursor cursor = getReadableDatabase().rawQuery(sql, args);
        cursor.moveToFirst();
        return cursor;
    }

    private static String text(Cursor cursor, String column) {
        // getColumnIndexOrThrow throws IllegalArgumentException when the row lacks the column, so
        // a wrong column name fails at once instead of reading another column.
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    public long insertRecord(String table, ContentValues values) {
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
        return getWritableDatabase().insert(table, null, values);
    }

    public boolean insertRow(String table, ContentValues values) {
        // Reduces insertRecord's result to success or failure: any id other than -1 counts as
        // inserted.
        return insertRecord(table, values) != -1;
    }

    public void deleteAllRows(String table) {
        // A null where clause deletes every row; the table itself stays.
        getWritableDatabase().delete(table, null, null);
    }

    public boolean deleteRowsWhere(String table, String column, String value) {
        // True only when at least one row matched; the value is bound as an argument, while the
        // column name goes straight into the SQL text.
        return getWritableDatabase().delete(table, column + " = ?", new String[]{value}) > 0;
    }

    public boolean updateRecord(String table, String whereColumn, String whereValue, String column, String value) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        // Sets the one column in every matching row, stored as text; false means no row matched.
        return getWritableDatabase().update(table, values, whereColumn + " = ?", new String[]{whereValue}) > 0;
    }

    /** Largest value of an id column, 0 for an empty table. */
    public int getMaxId(String table, String column) {
        // MAX returns one row even on an empty table, holding NULL, which getInt reads as 0; for
        // ids 3 and 7 the result is 7.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT MAX(" + column + ") FROM " + table, null);
        int max = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        return max;
    }

    /** Largest value of an id column among the given user's rows, 0 when there are none. */
    public int getMaxIdFiltered(String table, String column, String userId) {
        // Works only on tables that have a user_id column (myvehicles, tblMyDrivingLicense); other
        // users' rows never count.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT MAX(" + column + ") FROM " + table + " WHERE "
                + USER_ID + " = ?", new String[]{userId});
        int max = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        return max;
    }

    public Cursor getPlatTypes() {
        // Like the two getters below, returns a cursor already on its first row: read the current
        // row before calling moveToNext, or row one is skipped.
        return first("SELECT * FROM tblplattypecoding ORDER BY " + codeColumn);
    }

    public Cursor getCountryCodings() {
        return first("SELECT * FROM tblcountrycoding ORDER BY " + codeColumn);
    }

    public Cursor getCarCardTypes() {
        // Rows come in code order 1 to 4 when only the seeded card types are present.
        return first("SELECT * FROM tblcardtypecoding ORDER BY " + cardTypeCodeColumn);
    }

    /** Name of a plate type, "" for an unknown code. */
    public String getPlatTypeName(String code) {
        Cursor cursor = first("SELECT " + platTypeNameColumn + " FROM tblplattypecoding WHERE " + codeColumn + " = ?",
                code);
        // getCount guards the read on an empty result; when several rows share one code, the first
        // row returned wins.
        String name = cursor.getCount() > 0 ? cursor.getString(0) : "";
        cursor.close();
        return name;
    }

    public Cursor getGovernorates() {
        // Unlike first(), this cursor is returned before its first row, so callers start with
        // moveToNext or moveToFirst and must close it.
        return getReadableDatabase().rawQuery("SELECT * FROM tblgovernoratecoding ORDER BY " + codeColumn, null);
    }

    public Cursor getGovernorates2() {
        // Same query and the same kind of cursor as getGovernorates.
        return getGovernorates();
    }

    /** Branches (issue centers) of one governorate. */
    public Cursor getGovBranches(String governorateCode) {
        // Filters on tfldParentCode, the branch's governorate code, and orders the branches
        // numerically by code.
        return getReadableDatabase().rawQuery("SELECT * FROM tblBranchCoding WHERE " + bpointColumn + " = ? ORDER BY "
                + codeColumn, new String[]{governorateCode});
    }

    public Cursor getPostOfficeBranches(String governorateCode) {
        // Matches post office branches on governorate_id as text and orders them by id.
        return getReadableDatabase().rawQuery("SELECT * FROM post_office_branches WHERE " + branchGovernorateColumn
                + " = ? ORDER BY " + colCardTypeId, new String[]{governorateCode});
    }

    /** Fixed black points: key = the place, value = the reasons. */
    public List getFixedBpoints() throws IOException {
        // Passes "0", which the query treats as every governorate.
        return getFixedBpoints("0");
    }

    /** Fixed black points of one governorate ("0" = all governorates). */
    public List getFixedBpoints(String governorateCode) throws IOException {
        List<RecordPair> points = new ArrayList<>();
        // The governorate code is bound twice: the first copy is tested against the literal '0',
        // which turns the filter off, and the second filters governorate_id. Example: "0" matches
        // every row; "3" makes '3' = '0' false, so only rows whose governorate_id is '3' remain.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM fixed_bpoints WHERE ? = '0' OR " + bpointNameColumn
                + " = ? ORDER BY " + colCardTypeId, new String[]{governorateCode, governorateCode});
        while (cursor.moveToNext()) {
            RecordPair point = new RecordPair();
            point.key = text(cursor, bpointCodeColumn);
            point.value = text(cursor, fixedPointColumn);
            points.add(point);
        }
        cursor.close();
        return points;
    }

    /** Laws: key = the law's name, value = its file's path on the server. */
    public List<RecordPairAlt> getLaws() {
        List<RecordPairAlt> laws = new ArrayList<>();
        // Laws come in id order; an empty table gives an empty list, never null.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM laws ORDER BY " + colCardTypeId, null);
        while (cursor.moveToNext()) {
            RecordPairAlt law = new RecordPairAlt();
            law.key = text(cursor, bpointCodeColumn);
            law.value = text(cursor, bpointTypeColumn);
            laws.add(law);
        }
        cursor.close();
        return laws;
    }

    /** Active news items: title, text, image file name. */
    public ArrayList<RecordTriple> getActiveContent() throws IOException {
        ArrayList<RecordTriple> news = new ArrayList<>();
        // Only rows whose active column holds the text 1 are returned, highest id first.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM news WHERE " + activeFlagColumn + " = ? ORDER BY "
                + colCardTypeId + " DESC", new String[]{"1"});
        while (cursor.moveToNext()) {
            RecordTriple item = new RecordTriple();
            item.first = text(cursor, bpointCodeColumn);
            item.second = text(cursor, blackpointDescriptionColumn);
            item.third = text(cursor, bpointTypeColumn);
            news.add(item);
        }
        cursor.close();
        return news;
    }

    /** Years that have statistics, each with its months (month, first file, second file). */
    public ArrayList<KeyValues> listYearsWithStatistics() throws IOException {
        ArrayList<KeyValues> years = new ArrayList<>();
        // One database handle serves both the outer year query and the nested month queries.
        SQLiteDatabase db = getReadableDatabase();
        // The subquery keeps only years with at least one statistics row, so no year gets an empty
        // month list.
        Cursor yearCursor = db.rawQuery("SELECT * FROM years WHERE " + colCardTypeId + " IN (SELECT "
                + statisticYearIdColumn + " FROM statistics) ORDER BY " + colCardTypeId + " DESC", null);
        while (yearCursor.moveToNext()) {
            KeyValues year = new KeyValues();
            year.key = text(yearCursor, bpointCodeColumn);
            year.values = new ArrayList<RecordTripleAlt>();
            // One nested query per year, keyed by the year's id read as text; the INTEGER year_id
            // column turns it back into a number for the comparison.
            Cursor months = db.rawQuery("SELECT * FROM statistics WHERE " + statisticYearIdColumn + " = ? ORDER BY "
                    + monthColumn, new String[]{text(yearCursor, colCardTypeId)});
            while (months.moveToNext()) {
                RecordTripleAlt month = new RecordTripleAlt();
                month.code = text(months, monthColumn);
                month.message = text(months, pathAColumn);
                month.detail = text(months, pathBColumn);
                year.values.add(month);
            }
            // Each month cursor is closed before the next year is read, so at most two cursors are
            // open at once.
            months.close();
            years.add(year);
        }
        yearCursor.close();
        return years;
    }

    /** Sub request types of a request type: firstName = name, lastName = code. */
    public ArrayList<NamePair> getSubRequestTypes(String requestTypeId) {
        ArrayList<NamePair> types = new ArrayList<>();
        // Ordered numerically by sub type code, since that column is INTEGER; an unknown request
        // type gives an empty list.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM sub_request_type WHERE " + requestTypeNoColumn
                + " = ? ORDER BY " + subRequestTypeNoColumn, new String[]{requestTypeId});
        while (cursor.moveToNext()) {
            NamePair type = new NamePair();
            type.firstName = text(cursor, requestTypeNameColumn);
            type.lastName = text(cursor, subRequestTypeNoColumn);
            types.add(type);
        }
        cursor.close();
        return types;
    }

    /** Names of the documents a service (request type and sub type) requires. */
    public List<ItemList> getRequestDetails(String requestTypeId, String subRequestTypeId) throws IOException {
        List<ItemList> details = new ArrayList<>();
        ItemList documents = new ItemList();
        documents.items = new ArrayList<String>();
        // Joins each required document code to its name in documents_codings; a code with no
        // coding row is dropped by the inner join.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT d." + documentCodingColumn + " FROM request_documents r"
                + " JOIN documents_codings d ON d." + documentCodeColumn + " = r." + documentCodeColumn2
                + " WHERE r." + requestDocColumn + " = ? AND r." + requestChargeIdColumn + " = ?",
                new String[]{requestTypeId, subRequestTypeId});
        while (cursor.moveToNext()) {
            documents.items.add(cursor.getString(0));
        }
        cursor.close();
        // The result always holds exactly one ItemList, whose items list is empty when the service
        // needs no documents.
        details.add(documents);
        return details;
    }

    /** Name of a violation location, "" for an unknown code. */
    public String getLocationLabel(String code) throws IOException {
        Cursor cursor = first("SELECT " + descriptionColumn + " FROM tbllocationcoding WHERE " + locationIdColumn
                + " = ?", code);
        // Same empty-result guard as getPlatTypeName: an unknown code gives "".
        String label = cursor.getCount() > 0 ? cursor.getString(0) : "";
        cursor.close();
        return label;
    }

    /**
     * Saves the vehicle just registered on the server (the add form's values) for the current user.
     * Returns "true" or "false", or the error's text.
     */
    public String saveMyVehicle() {
        try {
            ContentValues values = new ContentValues();
            // Every value comes from ViewFinder's static fields, so they must hold the form's data
            // when this runs; unset ones are stored as NULL.
            values.put(recordIdColumn, ViewFinder.vehicleRefId);
            values.put(USER_ID, ViewFinder.userId);
            values.put(approvedAltColumn, ViewFinder.approvedAlt);
            String[] fields = {ViewFinder.plateNumber, ViewFinder.plateFlag, ViewFinder.countryId, ViewFinder.platTypeId,
                    ViewFinder.licenceTypeId, ViewFinder.payload, ViewFinder.ownerNationalNo, ViewFinder.ownerMobile,
                    ViewFinder.date, ViewFinder.pendingFlag, ViewFinder.syncFlag, ViewFinder.statusFlag,
                    ViewFinder.message, ViewFinder.errorText};
            for (int i = 0; i < fields.length; i++) {
                // Pairs value i with MY_VEHICLE_COLUMNS[i]; a longer fields array would throw
                // ArrayIndexOutOfBoundsException, which the catch turns into returned text.
                values.put(MY_VEHICLE_COLUMNS[i], fields[i]);
            }
            return insertRow("myvehicles", values) ? "true" : "false";
        } catch (RuntimeException e) {
            // The caller gets one of three results: "true", "false" from insertRow, or this
            // exception text.
            return e.toString();
        }
    }

    /** The user's saved vehicles that are not approved yet, one ContentValues a row. */
    public ArrayList getMyVehicles(String userId) throws IOException {
        ArrayList<ContentValues> vehicles = new ArrayList<>();
        // Rows whose approved is 1 or true are left out; a NULL approved also fails NOT IN, so
        // those rows are left out too.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM myvehicles WHERE " + USER_ID + " = ? AND "
                + approvedAltColumn + " NOT IN (?, ?)", new String[]{userId, "1", "true"});
        while (cursor.moveToNext()) {
            ContentValues row = new ContentValues();
            // Copies every column as a string under its own name, so each ContentValues mirrors
            // the whole row.
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                row.put(cursor.getColumnName(i), cursor.getString(i));
            }
            vehicles.add(row);
        }
        cursor.close();
        return vehicles;
    }

    /** Charges of a violation document: header = violation code, body = name, footer = amount. */
    private List<TextTriple> charges(String table, String documentId) {
        // Selects the details rows by tfldDocumentSerial and passes the cursor to charges(Cursor),
        // which closes it.
        return charges(getReadableDatabase().rawQuery("SELECT * FROM " + table + " WHERE " + detailKeyColumn + " = ?",
                new String[]{documentId}));
    }

    /** The charges of a cursor's rows (violation code, name, amount); closes the cursor. */
    private List<TextTriple> charges(Cursor cursor) {
        List<TextTriple> charges = new ArrayList<>();
        while (cursor.moveToNext()) {
            TextTriple charge = new TextTriple();
            // Each row must carry tfldViolationCode, tfldViolationName and tfldAmount, or text()
            // throws.
            charge.header = text(cursor, violationCodeColumn);
            charge.body = text(cursor, codeDescriptionColumn);
            charge.footer = text(cursor, amountColumn);
            charges.add(charge);
        }
        cursor.close();
        return charges;
    }

    /**
     * Shared by the document table and its edit copy; detailsTable names where that table's
     * charges are kept.
     */
    private ArrayList<Complaint> documents(String table, String detailsTable) {
        ArrayList<Complaint> documents = new ArrayList<>();
        // IFNULL treats a missing delete flag as '0', so only rows flagged 1 are skipped; the rest
        // come highest serial first.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM " + table + " WHERE IFNULL(" + chargeCodeColumn3
                + ", '0') <> ? ORDER BY " + documentIdColumn + " DESC", new String[]{"1"});
        while (cursor.moveToNext()) {
            Complaint complaint = new Complaint();
            complaint.id = text(cursor, documentIdColumn);
            complaint.refId = text(cursor, recordIdColumn);
            complaint.postStatus = text(cursor, isSentColumn);
            complaint.plateNumber = text(cursor, "plat_no");
            complaint.centerNo = text(cursor, "center_no");
            complaint.plateIssuePlace = text(cursor, "plat_issue_place");
            complaint.govCode = text(cursor, "gov_code");
            complaint.governorateCode = text(cursor, "governorate_code");
            complaint.violationKind = text(cursor, "violation_kind");
            complaint.locationCode = text(cursor, "location_code");
            complaint.violationLocation = text(cursor, "location");
            complaint.violationTime = text(cursor, "ViolationTime");
            complaint.date = text(cursor, "date");
            // Built from the two stored fields rather than read; a null part shows up as the text
            // null.
            complaint.violationDatetime = complaint.date + " " + complaint.violationTime;
            complaint.plateType = text(cursor, "plat_type");
            complaint.country = text(cursor, "country");
            complaint.total = text(cursor, "total");
            complaint.ownerId = text(cursor, "owner_id");
            complaint.ownerName = text(cursor, "owner_name");
            complaint.editRequest = text(cursor, "edit_request");
            // Runs one details query per document, keyed by the document's serial.
            complaint.charges = charges(detailsTable, complaint.id);
            documents.add(complaint);
        }
        cursor.close();
        return documents;
    }

    /**
     * The officer's stored violation documents that are not deleted. A document whose edit was saved is listed as
     * that edit (with the document's own reference and state), so that confirming the edit sends it.
     */
    public ArrayList getViolationDocuments() throws IOException {
        ArrayList<Complaint> documents = documents("tblviolationdocument", "tblviolationdocumentdetails");
        // Each saved edit replaces, in place, the original document with the same serial, keeping
        // its position in the list.
        for (Complaint edit : documents("tblviolationdocdetailsedit", "tblviolationdocumentdetailsedit")) {
            for (int i = 0; i < documents.size(); i++) {
                if (documents.get(i).id.equals(edit.id)) {
                    // These three values come from the original, so the listed entry shows the
                    // original's reference, sent state and edit request, not the edit copy's.
                    edit.refId = documents.get(i).refId;
                    edit.postStatus = documents.get(i).postStatus;
                    edit.editRequest = documents.get(i).editRequest;
                    documents.set(i, edit);
                }
            }
        }
        return documents;
    }

    /** The officer's edited violation documents. */
    public ArrayList getViolationDocumentEdits() throws IOException {
        // Same mapping as the edit half of getViolationDocuments, without merging in the
        // originals.
        return documents("tblviolationdocdetailsedit", "tblviolationdocumentdetailsedit");
    }

    /**
     * The documents of the last violation query for a plate, each with its charges
     * (header = violation code, body = location's violation name, footer = amount).
     */
    public ArrayList getQueryViolationDocumentDetails(String plateNumber, String plateFlag, String plateType,
                                                     String country) throws IOException {
        ArrayList<Complaint> documents = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // Rows are matched on tfldPlatNo and come in serial order.
        Cursor cursor = db.rawQuery("SELECT * FROM queryviolationdocument WHERE " + docPlateColumn + " = ? ORDER BY "
                + documentIdColumn, new String[]{plateNumber});
        while (cursor.moveToNext()) {
            Complaint complaint = new Complaint();
            // The document's serial is stored in refId here, and the details query below is keyed
            // by it.
            complaint.refId = text(cursor, documentIdColumn);
            // Each document also costs a location lookup with its own cursor; an unknown location
            // code gives an empty label.
            complaint.violationLocation = getLocationLabel(text(cursor, docPlatColumn));
            complaint.violationDatetime = text(cursor, docDateColumn) + " " + text(cursor, docTimeColumn);
            // LEFT JOIN keeps charges whose code has no coding row, and their name is then null.
            // The name comes only from the join, since the query details table has no
            // tfldViolationName column.
            complaint.charges = charges(db.rawQuery("SELECT q.*, v." + codeDescriptionColumn
                    + " FROM queryviolationdocumentdetails q LEFT JOIN tblviolationcoding v ON v." + codeColumn + " = q."
                    + violationCodeColumn + " WHERE q." + detailKeyColumn + " = ?", new String[]{complaint.refId}));
            documents.add(complaint);
        }
        cursor.close();
        return documents;
    }
}
