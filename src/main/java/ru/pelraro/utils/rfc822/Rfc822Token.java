package ru.pelraro.utils.rfc822;

/** One address of an RFC 822 address list: the display name and the address. */
public class Rfc822Token {

    private final String name;
    private final String address;

    public Rfc822Token(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
