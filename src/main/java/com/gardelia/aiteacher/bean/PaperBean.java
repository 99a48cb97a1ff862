/*
 * Data holder naming a paper by subject, section id and name, and paper type.
 */
package com.gardelia.aiteacher.bean;

public class PaperBean {
    public int subject_id;
    public String section_id;
    public String section_name;
    public int paper_type;
}
