package com.nostra13.universalimageloader.cache.disc.naming;

/**
 * Stand-in for the maker's fork of Universal Image Loader: names cached files by the MD5 of their
 * url (Glide names its cache entries itself).
 */
public class Md5FileNameGenerator {
}
