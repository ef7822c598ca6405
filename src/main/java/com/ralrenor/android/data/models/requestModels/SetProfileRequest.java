/*
 * Profile update body whose personal, physical, medical and academic fields Gson maps to JSON
 * keys. Each constructor fills only one group of fields, names, specialties or medical centers,
 * leaving the rest null, and setters fill any others. Fields use boxed types and nullable lists so
 * an unset value stays null instead of defaulting to zero or an empty list.
 */
package com.ralrenor.android.data.models.requestModels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SetProfileRequest {

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("gender")
    private String gender;
    @SerializedName("birthDate")
    private String birthDate;
    /**
     * Double rather than double, so a height that was never set is null, not 0.0.
     */
    @SerializedName("height")
    private Double height;
    @SerializedName("weight")
    private Double weight;
    @SerializedName("bloodType")
    private String bloodType;
    @SerializedName("additionalInformation")
    private String additionalInformation;
    @SerializedName("pathologies")
    private String pathologies;
    @SerializedName("allergies")
    private String allergies;
    @SerializedName("drugs")
    private String drugs;
    /**
     * Null until set; among the constructors only the list constructor fills it.
     */
    @SerializedName("medicalCenters")
    private List<MedicalCenterRequest> medicalCenters = null;
    @SerializedName("studentIdentity")
    private String studentIdentity;
    @SerializedName("medicalIdentity")
    private String medicalIdentity;
    /**
     * Holds universities too: setUniversities and setQualifications both write this field, and
     * either way it is sent under the qualifications key.
     */
    @SerializedName("qualifications")
    private List<UniversityRequest> qualifications;
    /**
     * Main specialty as an Integer code; specialtyExtra holds further codes in the same form.
     */
    @SerializedName("specialty")
    private Integer specialty;
    @SerializedName("specialtyExtra")
    private List<Integer> specialtyExtra;

    /**
     * Empty constructor for callers that fill the body through setters.
     */
    public SetProfileRequest(){}

    /**
     * Names only; every other field stays null, so a body built this way carries no medical or
     * academic data unless setters add it.
     */
    public SetProfileRequest(String firstName, String lastName) {
        this.firstName = firstName;
        this.lastName = lastName;
    }

    /**
     * Specialty codes only, for example specialty 3 with specialtyExtra [5, 7] and every other
     * field null.
     */
    public SetProfileRequest(Integer specialty, List<Integer> specialtyExtra) {
        this.specialty = specialty;
        this.specialtyExtra = specialtyExtra;
    }

    /**
     * Medical centers only; the list reference is kept as passed, so later changes to it by the
     * caller show in this request.
     */
    public SetProfileRequest(List<MedicalCenterRequest> medicalCenters) {
        this.medicalCenters = medicalCenters;
    }

    public String getAdditionalInformation() {
        return additionalInformation;
    }

    public String getAllergies() {
        return allergies;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getBloodType() {
        return bloodType;
    }

    public String getDrugs() {
        return drugs;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGender() {
        return gender;
    }

    public Double getHeight() {
        return height;
    }

    public String getLastName() {
        return lastName;
    }

    public List<MedicalCenterRequest> getMedicalCenters() {
        return medicalCenters;
    }

    public String getMedicalIdentity() {
        return medicalIdentity;
    }

    public String getPathologies() {
        return pathologies;
    }

    public List<UniversityRequest> getQualifications() {
        return qualifications;
    }

    public Integer getSpecialty() {
        return specialty;
    }

    public List<Integer> getSpecialtyExtra() {
        return specialtyExtra;
    }

    public String getStudentIdentity() {
        return studentIdentity;
    }

    public Double getWeight() {
        return weight;
    }

    public void setAdditionalInformation(String additionalInformation) {
        this.additionalInformation = additionalInformation;
    }

    public void setAllergies(String allergies) {
        this.allergies = allergies;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setBloodType(String bloodType) {
        this.bloodType = bloodType;
    }

    public void setDrugs(String drugs) {
        this.drugs = drugs;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHeight(Double height) {
        this.height = height;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMedicalCenters(List<MedicalCenterRequest> medicalCenters) {
        this.medicalCenters = medicalCenters;
    }

    public void setMedicalIdentity(String medicalIdentity) {
        this.medicalIdentity = medicalIdentity;
    }

    public void setPathologies(String pathologies) {
        this.pathologies = pathologies;
    }

    public void setQualifications(List<UniversityRequest> qualifications) {
        this.qualifications = qualifications;
    }

    public void setSpecialty(Integer specialty) {
        this.specialty = specialty;
    }

    public void setSpecialtyExtra(List<Integer> specialtyExtra) {
        this.specialtyExtra = specialtyExtra;
    }

    public void setStudentIdentity(String studentIdentity) {
        this.studentIdentity = studentIdentity;
    }

    /**
     * Second name for setQualifications: it replaces the same qualifications field, so calling
     * both keeps only the last list.
     */
    public void setUniversities(List<UniversityRequest> universities) {
        this.qualifications = universities;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }
}
