package com.evreren.ba.dataStructures;

/**
 * The signed-up user's profile as the older screens keep it. Profile is never null.
 */
public class UserProfile {
    public ProfileData Profile = new ProfileData();

    public static class ProfileData {
        public String Name;
        public String Email;
        public String Mobile;
        public String City;

        public void setData(String name, String email, String mobile, String city) {
            Name = name;
            Email = email;
            Mobile = mobile;
            City = city;
        }
    }
}
