/*
 * Holds one doctor's display data as six strings with pass-through accessors. Nothing here
 * validates, trims or formats any of them.
 */
package com.example.administrator.yao.beans;

import java.io.Serializable;

/**
 * A doctor of the hospital tab.
 */
public class DoctorInfo implements Serializable {
    private String doctor_name;
    private String grade;
    private String department;
    private String introduction;
    /**
     * Only a reference to the image is stored; loading it is up to the screen that shows the
     * doctor.
     */
    private String logo;
    /**
     * Kept as a String, so leading zeros and separators survive. Nothing here checks that it is a
     * valid number to dial.
     */
    private String phone_number;

    public String getDoctor_name() {
        return doctor_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }
}
