/*
 * Converts the profile response from the API into a MyProfile model, and converts edited profile
 * data back into request objects. transform fills each MyProfile field in one pass. It hands
 * clinical data to toClinicalInfo, medical centers, specialties and qualifications to the list
 * helpers, and the role to UserParser through getUserRole. The reverse helpers turn models back
 * into request lists and comma-joined strings, which mirror the comma splitting done on clinical
 * fields. The shared instance keeps no state between calls.
 */
package com.ralrenor.android.domain.models.parsers;

import com.ralrenor.android.chat.domain.model.Allergy;
import com.ralrenor.android.chat.domain.model.ClinicalInfo;
import com.ralrenor.android.chat.domain.model.Degree;
import com.ralrenor.android.chat.domain.model.Drug;
import com.ralrenor.android.chat.domain.model.MedicalCenter;
import com.ralrenor.android.chat.domain.model.MedicalService;
import com.ralrenor.android.chat.domain.model.Pathology;
import com.ralrenor.android.chat.domain.model.Selectable;
import com.ralrenor.android.chat.domain.model.Specialty;
import com.ralrenor.android.chat.domain.model.University;
import com.ralrenor.android.chat.domain.model.User;
import com.ralrenor.android.chat.domain.repository.remote.api.response.CountryResponse;
import com.ralrenor.android.chat.domain.repository.remote.api.response.CountryStateResponse;
import com.ralrenor.android.chat.domain.repository.remote.api.response.MedicalCenterResponse;
import com.ralrenor.android.chat.domain.repository.remote.api.response.MyProfileResponse;
import com.ralrenor.android.chat.domain.repository.remote.api.response.QualificationResponse;
import com.ralrenor.android.chat.domain.repository.remote.api.response.SpecialtyResponse;
import com.ralrenor.android.chat.domain.repository.remote.api.response.UniversityResponse;
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.UserResponse;
import com.ralrenor.android.chat.util.UtilsAvatar;
import com.ralrenor.android.data.models.requestModels.MedicalCenterRequest;
import com.ralrenor.android.data.models.requestModels.UniversityRequest;
import com.ralrenor.android.data.models.responseModels.CountryStateListResponse;
import com.ralrenor.android.data.models.responseModels.PresenceResponse;
import com.ralrenor.android.domain.models.Country;
import com.ralrenor.android.domain.models.MyProfile;

import java.util.ArrayList;
import java.util.List;

public class MyProfileParser {

    /**
     * Used when the response carries no remaining-days count, so MyProfile gets 0 instead of null.
     */
    private static final Integer DEFAULT_REMAINING_DAYS = 0;

    private static MyProfileParser INSTANCE;

    protected MyProfileParser() { }

    /**
     * Creates the shared instance on the first call and returns that same instance on later calls.
     */
    public static MyProfileParser getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new MyProfileParser();
        }
        return INSTANCE;
    }

    /**
     * Expects a non-null response, and a non-null platform, because it is read three times below.
     * The response's role list must be non-null and modifiable, because getUserRole removes from
     * it, so the caller's response is changed by this call.
     */
    public MyProfile transform(MyProfileResponse myProfileResponse) {
        MyProfile myProfile = new MyProfile();
        myProfile.setClinicalInfo(toClinicalInfo(myProfileResponse));
        myProfile.setAdvertisingAcceptDate(myProfileResponse.getAgreementAdvertisingAcceptedAt());
        // The avatar URL is built from the nickname rather than read from a response field.
        myProfile.setAvatarUrl(UtilsAvatar.getSingleAvatarURL(myProfileResponse.getNickname()));
        myProfile.setCity(myProfileResponse.getCity());
        myProfile.setConfirmed(myProfileResponse.getConfirmed());
        myProfile.setCountryState(getCountryState(myProfileResponse.getCountryState()));
        myProfile.setCreateDate(myProfileResponse.getCreatedAt());
        myProfile.setDeleteDate(myProfileResponse.getDeletedAt());
        myProfile.setEmail(myProfileResponse.getEmail());
        myProfile.setExtraSpecialties(getSpecialties(myProfileResponse.getSpecialtyExtraSerialized()));
        myProfile.setFirstname(myProfileResponse.getFirstName());
        myProfile.setLocale(myProfileResponse.getLocale());
        if (myProfileResponse.getImageDocument() != null){
            // When an image document is present, only the original web path is kept, and its web
            // paths are expected to be non-null.
            myProfile.setImageDocumentUrl(myProfileResponse.getImageDocument().getWebPaths().getOriginal());
        }
        // The flag is stored as the string "true" or "false" rather than as a boolean.
        if (myProfileResponse.getNeedsUpdateAgreements()) {
            myProfile.setTermsAgreement("true");
        } else {
            myProfile.setTermsAgreement("false");
        }
        myProfile.setLastname(myProfileResponse.getLastName());
        myProfile.setMedicalCenters(toMedicalCenters(myProfileResponse.getMedicalCenters()));
        myProfile.setNationalIdentity(myProfileResponse.getNationalIdentity());
        myProfile.setUpdateDate(myProfileResponse.getUpdatedAt());
        myProfile.setSpecialty(toSpecialty(myProfileResponse.getSpecialty()));
        myProfile.setNickname(myProfileResponse.getNickname());
        myProfile.setValidated(myProfileResponse.getValidated());
        User.UserRole userRole = getUserRole(myProfileResponse.getRoles());
        // When no role remains besides ROLE_USER, the role on MyProfile is not set, so it keeps
        // whatever MyProfile starts with.
        if (userRole != null) {
            myProfile.setRole(userRole);
        }
        // For example, a null count stores 0 and a count of 15 stores 15.
        myProfile.setRemainingDays(myProfileResponse.getRemainingDaysUntilDeletion()==null ? DEFAULT_REMAINING_DAYS : myProfileResponse.getRemainingDaysUntilDeletion());
        // The country goes through BackendProviderParserKt.toCountry, not through the private
        // toCountry of this class.
        myProfile.setCountry(BackendProviderParserKt.toCountry(myProfileResponse.getCountry()));
        myProfile.setUniversities(getUniversities(myProfileResponse.getQualifications()));
        myProfile.setPlatform(myProfileResponse.getPlatform().getName());
        myProfile.setPlatformShortCode(myProfileResponse.getPlatform().getShortCode());
        myProfile.setPlatformId(myProfileResponse.getPlatform().getId());
        myProfile.setMedicalIdentity(myProfileResponse.getMedicalIdentity());
        myProfile.setStudentIdentity(myProfileResponse.getStudentIdentity());
        // The token is copied only when present, so a response without one leaves the MyProfile
        // token unset.
        if (myProfileResponse.getAccessToken() != null) {
            myProfile.setAccessToken(myProfileResponse.getAccessToken());
        }
        return myProfile;
    }
    /**
     * Returns only the state's name, or null when no state was sent.
     */
    private String getCountryState(CountryStateResponse countryStateResponse){
        if (countryStateResponse != null){
            return countryStateResponse.getName();
        }else {
            return null;
        }
    }

    /**
     * Copies id and name; countryResponse must be non-null.
     */
    private Country toCountry(CountryResponse countryResponse) {
        Country country = new Country();
        country.setId(countryResponse.getId());
        country.setName(countryResponse.getName());
        return country;
    }

    // ROLE_USER is dropped; the first remaining role decides the user role
    private User.UserRole getUserRole(List<String> roles){
        // For example, ["ROLE_USER", "ROLE_STUDENT"] becomes ["ROLE_STUDENT"], which gives
        // STUDENT.
        User.UserRole userRole = null;
        // List.remove takes out only the first "ROLE_USER" entry, and it does so on the response's
        // own list.
        roles.remove("ROLE_USER");

        // A list that is empty after the removal gives null, and transform then leaves the role
        // unset.
        if (roles.size()>0){
            String roleResponse = roles.get(0);

            // UserParser maps any unrecognised role string to DOCTOR.
            userRole = UserParser.getInstance().toUserRole(roleResponse);
        }

        return userRole;
    }

    /**
     * Null in gives null out; otherwise there is one request per center, in order. Unlike
     * toMedicalCenters, null entries are not skipped.
     */
    public ArrayList<MedicalCenterRequest> toMedicalCenterRequest(List<MedicalCenter> medicalCenters) {
        if (medicalCenters != null) {
            ArrayList<MedicalCenterRequest> medicalCenterRequests = new ArrayList<>();
            for (MedicalCenter medicalCenter : medicalCenters) {
                medicalCenterRequests.add(toMedicalCenterRequest(medicalCenter));
            }
            return medicalCenterRequests;
        } else {
            return null;
        }
    }

    /**
     * Copies the name, the service names and the main flag; getServices must not return null.
     */
    private MedicalCenterRequest toMedicalCenterRequest(MedicalCenter medicalCenter) {
        MedicalCenterRequest medicalCenterRequest = new MedicalCenterRequest();
        medicalCenterRequest.setName(medicalCenter.name);
        ArrayList<String> serviceNames = new ArrayList<>();
        for (Selectable service : medicalCenter.getServices()) {
            serviceNames.add(service.name);
        }
        medicalCenterRequest.setService(serviceNames);
        medicalCenterRequest.setMain(medicalCenter.isMain());
        return medicalCenterRequest;
    }

    /**
     * Returns null when the response has none of the clinical fields, so callers must handle a
     * missing ClinicalInfo. For example, a response with only weight 70.0 gives a ClinicalInfo
     * with only the weight set.
     */
    private ClinicalInfo toClinicalInfo(MyProfileResponse myProfileResponse) {
        ClinicalInfo clinicalInfo = new ClinicalInfo();
        // Becomes true as soon as any one field is copied.
        boolean save = false;
        if (myProfileResponse.getAllergies() != null) {
            clinicalInfo.setAllergies(toAllergies(myProfileResponse.getAllergies()));
            save = true;
        }
        if (myProfileResponse.getAdditionalInformation() != null) {
            clinicalInfo.setAdditionalInfo(myProfileResponse.getAdditionalInformation());
            save = true;
        }
        if (myProfileResponse.getBirthDate() != null) {
            clinicalInfo.setBirthdate(myProfileResponse.getBirthDate());
            save = true;
        }
        if (myProfileResponse.getBloodType() != null) {
            clinicalInfo.setBloodType(myProfileResponse.getBloodType());
            save = true;
        }
        if (myProfileResponse.getDrugs() != null) {
            clinicalInfo.setDrugs(toDrugs(myProfileResponse.getDrugs()));
            save = true;
        }
        if (myProfileResponse.getGender() != null) {
            clinicalInfo.setSex(myProfileResponse.getGender());
            save = true;
        }
        // A height of 0.0 counts as not provided, and so does a weight of 0.0 below.
        if (myProfileResponse.getHeight() != 0.0) {
            clinicalInfo.setHeight(myProfileResponse.getHeight());
            save = true;
        }
        if (myProfileResponse.getPathologies() != null) {
            clinicalInfo.setPathologies(toPatologies(myProfileResponse.getPathologies()));
            save = true;
        }
        if (myProfileResponse.getWeight() != 0.0) {
            clinicalInfo.setWeight(myProfileResponse.getWeight());
            save = true;
        }
        if (save) {
            return clinicalInfo;
        } else {
            return null;
        }
    }
    /**
     * Null in gives null out; each qualification becomes one University carrying its degrees.
     */
    private ArrayList<University> getUniversities(List<QualificationResponse> qualificationsResponse) {
        if(qualificationsResponse != null) {
            ArrayList<University> universities = new ArrayList<>();
            for (QualificationResponse qualificationResponse : qualificationsResponse) {
                universities.add(toUniversity(qualificationResponse));
            }
            return universities;
        } else {
            return null;
        }
    }

    /**
     * A null entry in the list becomes a null entry in the result, because toSpecialty returns
     * null for it.
     */
    public ArrayList<Specialty> getSpecialties(List<SpecialtyResponse> specialtiesResponse) {
        if(specialtiesResponse != null) {
            ArrayList<Specialty> specialties = new ArrayList<>();
            for (SpecialtyResponse specialtyResponse : specialtiesResponse) {
                specialties.add(toSpecialty(specialtyResponse));
            }
            return specialties;
        } else {
            return null;
        }
    }

    /**
     * getUniversity must be non-null; the title list becomes the degrees, and the main flag is
     * copied.
     */
    private University toUniversity(QualificationResponse qualificationResponse){
        University university = new University();

        university.name = qualificationResponse.getUniversity().getName();
        university.id = qualificationResponse.getUniversity().getId();
        university.setDegrees(toDegrees(qualificationResponse.getTitle()));
        university.setMain(qualificationResponse.getMain());

        return university;
    }

    /**
     * A null title list gives an empty degree list, never null.
     */
    private ArrayList<Degree> toDegrees(List<String> degreesResponse) {
        ArrayList<Degree> degrees = new ArrayList<>();
        if (degreesResponse != null) {
            for (String degreeResponse : degreesResponse) {
                degrees.add(new Degree(degreeResponse));
            }
        }
        return degrees;
    }

    /**
     * getService must be non-null; each service string becomes one MedicalService.
     */
    private MedicalCenter toMedicalCenter(MedicalCenterResponse medicalCenterResponse) {
        MedicalCenter medicalCenter = new MedicalCenter();
        medicalCenter.name = medicalCenterResponse.getName();
        ArrayList<MedicalService> medicalServices = new ArrayList<>();
        for (String service : medicalCenterResponse.getService()) {
            medicalServices.add(new MedicalService(service));
        }
        medicalCenter.setServices(medicalServices);
        medicalCenter.setMain(medicalCenterResponse.getMain());

        return medicalCenter;
    }

    /**
     * Null entries are skipped, so the result can be shorter than the input; for example, [a,
     * null, b] gives two centers.
     */
    public ArrayList<MedicalCenter> toMedicalCenters(List<MedicalCenterResponse> medicalCenterResponse) {
        if (medicalCenterResponse != null) {
            ArrayList<MedicalCenter> medicalCenters = new ArrayList<>();
            for (MedicalCenterResponse medicalCenter : medicalCenterResponse) {
                if (medicalCenter != null) {
                    medicalCenters.add(toMedicalCenter(medicalCenter));
                }
            }
            return medicalCenters;
        } else {
            return null;
        }
    }

    /**
     * Builds the Specialty from name and id, or returns null for a null response.
     */
    public Specialty toSpecialty(SpecialtyResponse specialtyResponse) {
        if (specialtyResponse != null) {
            return new Specialty(specialtyResponse.getName(), specialtyResponse.getId());
        } else {
            return null;
        }
    }

    /**
     * Null in gives null out; otherwise there is one request per university, in order.
     */
    public List<UniversityRequest> toUniversitiesRequest(ArrayList<University> universities) {
        if (universities != null) {
            ArrayList<UniversityRequest> universityRequests = new ArrayList<>();
            for (University university : universities) {
                universityRequests.add(toUniversityRequest(university));
            }
            return universityRequests;
        } else {
            return null;
        }
    }

    /**
     * Sends the university id, the degree names as the title list, and the main flag; getDegrees
     * must not return null.
     */
    private UniversityRequest toUniversityRequest(University university) {
        UniversityRequest universityRequest = new UniversityRequest();
        universityRequest.setUniversity(university.id);
        ArrayList<String> degreeRequests = new ArrayList<>();
        for (Selectable degree : university.getDegrees()) {
            degreeRequests.add(degree.name);
        }
        universityRequest.setTitle(degreeRequests);
        universityRequest.setMain(university.isMain());
        return universityRequest;
    }

    /**
     * A null entry becomes a null element in the result, because the UniversityResponse overload
     * of toUniversity returns null for it.
     */
    public ArrayList<University> toUniversityList(List<UniversityResponse> universities) {
        if (universities != null) {
            ArrayList<University> universityList = new ArrayList<>();
            for (UniversityResponse response : universities) {
                universityList.add(toUniversity(response));
            }
            return universityList;
        } else {
            return null;
        }
    }

    /**
     * The parameter type selects this overload; only name and id are kept, with no degrees.
     */
    private University toUniversity(UniversityResponse universityResponse) {
        if (universityResponse != null) {
            return new University(universityResponse.getName(), universityResponse.getId());
        } else {
            return null;
        }
    }

    /**
     * String.split keeps inner empty pieces and drops trailing ones, and it does no trimming. So
     * "pollen,,nuts," gives "pollen", "" and "nuts", and "a, b" gives "a" and " b".
     */
    private ArrayList<Allergy> toAllergies(String allergies) {
        ArrayList<Allergy> allergyArrayList = new ArrayList<>();
        String[] allergiesArray = allergies.split(",");
        for (String allergy : allergiesArray) {
            allergyArrayList.add(new Allergy(allergy));
        }
        return allergyArrayList;
    }

    /**
     * Splits the same way as toAllergies, so the same empty and space cases apply.
     */
    private ArrayList<Drug> toDrugs(String drugs) {
        ArrayList<Drug> drugsList = new ArrayList<>();
        String[] drugsArray = drugs.split(",");
        for (String drug : drugsArray) {
            drugsList.add(new Drug(drug));
        }
        return drugsList;
    }

    /**
     * Splits the same way as toAllergies, so the same empty and space cases apply.
     */
    private ArrayList<Pathology> toPatologies(String pathologies) {
        ArrayList<Pathology> pathologiesList = new ArrayList<>();
        String[] pathologiesArray = pathologies.split(",");
        for (String pathology : pathologiesArray) {
            pathologiesList.add(new Pathology(pathology));
        }
        return pathologiesList;
    }

    /**
     * Joins the names with commas, so [a, b, c] gives "a,b,c". A null or empty list gives null,
     * not an empty string. The first name replaces the builder, and each later name is appended
     * after a comma.
     */
    public String toAllergiesString(ArrayList<Allergy> allergies) {
        if (allergies != null && !allergies.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < allergies.size(); i++) {
                if (i == 0) {
                    stringBuilder = new StringBuilder(allergies.get(i).name);
                } else {
                    stringBuilder.append(",").append(allergies.get(i).name);
                }
            }
            return stringBuilder.toString();
        } else {
            return null;
        }
    }

    /**
     * Joins pathology names the same way as toAllergiesString, with null for a null or empty list.
     */
    public String toPathologiesString(ArrayList<Pathology> pathologies) {
        if (pathologies != null && !pathologies.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < pathologies.size(); i++) {
                if (i == 0) {
                    stringBuilder = new StringBuilder(pathologies.get(i).name);
                } else {
                    stringBuilder.append(",").append(pathologies.get(i).name);
                }
            }
            return stringBuilder.toString();
        } else {
            return null;
        }
    }

    /**
     * Joins drug names the same way as toAllergiesString, with null for a null or empty list.
     */
    public String toDrugsString(ArrayList<Drug> drugs) {
        if (drugs != null && !drugs.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < drugs.size(); i++) {
                if (i == 0) {
                    stringBuilder = new StringBuilder(drugs.get(i).name);
                } else {
                    stringBuilder.append(",").append(drugs.get(i).name);
                }
            }
            return stringBuilder.toString();
        } else {
            return null;
        }
    }

    /**
     * Any constant not listed falls to OFFLINE. A null argument throws NullPointerException,
     * because the switch is on an enum.
     */
    public UserResponse.UserStatus toUserState(User.UserPresence userPresence) {
        switch (userPresence) {
            case OFFLINE:
                return UserResponse.UserStatus.OFFLINE;
            case ONLINE:
                return UserResponse.UserStatus.ONLINE;
            case BUSY:
                return UserResponse.UserStatus.BUSY;
            case AWAY:
                return UserResponse.UserStatus.AWAY;
            default:
                return UserResponse.UserStatus.OFFLINE;
        }
    }

    /**
     * The reverse of the overload above: unlisted constants map to OFFLINE, and null throws.
     */
    public User.UserPresence toUserState(UserResponse.UserStatus userStatus) {
        switch (userStatus) {
            case OFFLINE:
                return User.UserPresence.OFFLINE;
            case ONLINE:
                return User.UserPresence.ONLINE;
            case BUSY:
                return User.UserPresence.BUSY;
            case AWAY:
                return User.UserPresence.AWAY;
            default:
                return User.UserPresence.OFFLINE;
        }
    }

    /**
     * Collects state names in response order; the response and its data list must be non-null.
     */
    public ArrayList<String> stateList(CountryStateListResponse countryStateListResponse){
        ArrayList<String> states = new ArrayList<>();
        for (CountryStateResponse stateResponse : countryStateListResponse.getData()){
            states.add(stateResponse.getName());
        }
        return states;
    }

    /**
     * Does the same as getUniversities, but can be called from outside this class.
     */
    public ArrayList<University> qualificationsToUniversities(List<QualificationResponse> qualifications){
        if (qualifications!=null){
            ArrayList<University> universities = new ArrayList<>();
            for (QualificationResponse qualificationResponse : qualifications){
                universities.add(toUniversity(qualificationResponse));
            }
            return universities;
        }else {
            return null;
        }
    }

    /**
     * The match is case-sensitive, so "Online" or any unknown value gives OFFLINE. A null presence
     * string throws NullPointerException in the switch.
     */
    private User.UserPresence toUserState(PresenceResponse presenceResponse) {
        switch (presenceResponse.getPresence()) {
            case "offline":
                return User.UserPresence.OFFLINE;
            case "online":
                return User.UserPresence.ONLINE;
            case "away":
                return User.UserPresence.AWAY;
            case "busy":
                return User.UserPresence.BUSY;
            default:
                return User.UserPresence.OFFLINE;
        }
    }
}
