/*
 * Mutable holder for a contact's name, phone, email and address strings; the no-argument
 * constructor leaves every field null.
 */
package app.model;

public final class ContactDetails {
    public String name;
    public String phone;
    public String email;
    public String address;

    public ContactDetails(String name, String phone, String email, String address) {
        this.name = name;
        this.phone = phone;
        this.email = email;
        this.address = address;
    }

    public ContactDetails() {
    }
}
