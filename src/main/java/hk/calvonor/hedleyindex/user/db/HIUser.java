package hk.calvonor.hedleyindex.user.db;

import hk.calvonor.hedleyindex.R;
import hk.calvonor.hedleyindex.user.Gender;
import hk.calvonor.hedleyindex.user.Illness;
import hk.calvonor.hedleyindex.user.UserType;

import java.util.Date;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * A stored user, one row of HIUserDao's table. date is when the user was added; the records screen
 * lists the newest first. The three enums are stored by name through the converters below.
 */
public class HIUser {

    private Long id;
    private String name;
    private Gender gender;
    private Date date;
    private Illness illness;
    private UserType userType;

    public HIUser() {
    }

    public HIUser(Long id, String name, Gender gender, Date date, Illness illness, UserType userType) {
        this.id = id;
        this.name = name;
        this.gender = gender;
        this.date = date;
        this.illness = illness;
        this.userType = userType;
    }

    /**
     * Stands for "no user": it has no name, so UserManager.isValidUser rejects it, and its id is 0
     * rather than null. It is never stored.
     */
    public static HIUser defaultUser() {
        return new HIUser(0L, null, Gender.NA, null, Illness.NA, UserType.NA);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Illness getIllness() {
        return illness;
    }

    public void setIllness(Illness illness) {
        this.illness = illness;
    }

    public UserType getUserType() {
        return userType;
    }

    public void setUserType(UserType userType) {
        this.userType = userType;
    }

    /**
     * The four feeling images follow the outdoor advice bands of UserManager: enjoy, reduce,
     * minimize and avoid.
     */
    public int getFeelingHappyImage() {
        return R.drawable.img_outdoor_1;
    }

    public int getFeelingStillHappyImage() {
        return R.drawable.img_outdoor_2;
    }

    public int getFeelingUnhappyImage() {
        return R.drawable.img_outdoor_3;
    }

    public int getFeelingAngryImage() {
        return R.drawable.img_outdoor_4;
    }

    public static class GenderConverter implements PropertyConverter<Gender, String> {
        @Override
        public Gender convertToEntityProperty(String databaseValue) {
            return databaseValue == null ? null : Gender.valueOf(databaseValue);
        }

        @Override
        public String convertToDatabaseValue(Gender entityProperty) {
            return entityProperty == null ? null : entityProperty.name();
        }
    }

    public static class IllnessConverter implements PropertyConverter<Illness, String> {
        @Override
        public Illness convertToEntityProperty(String databaseValue) {
            return databaseValue == null ? null : Illness.valueOf(databaseValue);
        }

        @Override
        public String convertToDatabaseValue(Illness entityProperty) {
            return entityProperty == null ? null : entityProperty.name();
        }
    }

    public static class UserTypeConverter implements PropertyConverter<UserType, String> {
        @Override
        public UserType convertToEntityProperty(String databaseValue) {
            return databaseValue == null ? null : UserType.valueOf(databaseValue);
        }

        @Override
        public String convertToDatabaseValue(UserType entityProperty) {
            return entityProperty == null ? null : entityProperty.name();
        }
    }
}
