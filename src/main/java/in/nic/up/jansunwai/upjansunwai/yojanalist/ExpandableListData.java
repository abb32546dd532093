/*
 * Builds, on every call, a fresh map from twenty Hindi group titles to lists of
 * ExpandableListModel entries, each entry pairing an integer id with a Hindi title. The method
 * first fills one ArrayList per group, then stores each list under its title and returns the map.
 * Nothing is cached or shared between calls, so a caller may change the returned map or its lists
 * without affecting later results. Because the container is a HashMap, the order in which groups
 * come out when iterating is set by key hashing, not by the order of the put calls.
 */
package in.nic.up.jansunwai.upjansunwai.yojanalist;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no state; the single static method is the whole source of this grouped data.
 */
public class ExpandableListData {

    /**
     * Each integer is unique across all twenty lists as written, so it tells apart entries whose
     * titles are identical, such as id 15 and id 23. Ids are not contiguous, and groups built
     * later can hold smaller ids than earlier ones, for example 44 after 72.
     */
    public static HashMap<String, List<ExpandableListModel>> getData() {
        HashMap<String, List<ExpandableListModel>> expandableListDetail = new HashMap<>();

        // Every list is filled completely before any put, and entries keep their add order. That
        // order within a list is the only ordering the returned data keeps.
        List<ExpandableListModel> samajkalyan = new ArrayList<>();
        samajkalyan.add(new ExpandableListModel(1, "राष्ट्रीय पारिवारिक लाभ योजना"));
        samajkalyan.add(new ExpandableListModel(2, "अनुसूचित जाति/सामान्य वर्ग शादी अनुदान योजना"));
        samajkalyan.add(new ExpandableListModel(3, "अनुसूचित जाति अत्याचार उत्पी\u095cन आर्थिक सहायता"));
        samajkalyan.add(new ExpandableListModel(4, "राष्ट्रीय वृद्धावस्था पेंशन योजना"));
        samajkalyan.add(new ExpandableListModel(5, "पूर्वदशम/दशमोत्तर छात्रवृत्ति योजना"));
        samajkalyan.add(new ExpandableListModel(6, "मुख्यमंत्री सामूहिक विवाह योजना"));
        // The trailing space is part of the stored title, so an exact comparison with this text
        // must include it. The same holds for the first title in the garden group.
        samajkalyan.add(new ExpandableListModel(7, "लांड्री एवं ड्राई क्लीनिंग योजना "));

        List<ExpandableListModel> mahilakalyantransgender = new ArrayList<>();
        mahilakalyantransgender.add(new ExpandableListModel(8, "पति की मृत्यु के उपरान्त निराश्रित महिलाओं को सहायक अनुदान योजना"));
        mahilakalyantransgender.add(new ExpandableListModel(9, "मुख्यमंत्री कन्या सुमंगला योजना"));
        mahilakalyantransgender.add(new ExpandableListModel(10, "उत्तर प्रदेश रानी लक्ष्मीबाई महिला सम्मान कोष योजना"));


        List<ExpandableListModel> pichhadavarg = new ArrayList<>();
        pichhadavarg.add(new ExpandableListModel(11, "पूर्वदशम छात्रवृत्ति योजना"));
        pichhadavarg.add(new ExpandableListModel(12, "दशमोत्तर छात्रवृत्ति योजना"));
        pichhadavarg.add(new ExpandableListModel(13, "शुल्क प्रतिपूर्ति योजना"));
        pichhadavarg.add(new ExpandableListModel(14, "कंप्यूटर प्रशिक्षण योजना"));
        pichhadavarg.add(new ExpandableListModel(15, "शादी अनुदान योजना"));

        List<ExpandableListModel> divyang = new ArrayList<>();
        divyang.add(new ExpandableListModel(16, "दिव्यांग पेंशन योजना"));
        divyang.add(new ExpandableListModel(17, "कुष्ठावस्था पेंशन योजना"));
        divyang.add(new ExpandableListModel(18, "दिव्यांग से शादी करने पर पुरूस्कार योजना"));
        divyang.add(new ExpandableListModel(19, "दुकान निर्माण/संचालन योजना"));
        divyang.add(new ExpandableListModel(20, "कृत्रिम अंग/सहायक उपकरण"));
        divyang.add(new ExpandableListModel(21, "मोटराइज्ड ट्राईसाइकिल योजना"));
        // The backslash keeps the opening double quote inside the literal. The closing mark is a
        // different, typographic quote character and needs no escape.
        divyang.add(new ExpandableListModel(22, "दिव्यांगजनों के लिए \"विशिष्ट पहचान पत्र” (यू0डी0आई0डी0 कार्ड)"));


        List<ExpandableListModel> alpasankhyak = new ArrayList<>();
        alpasankhyak.add(new ExpandableListModel(23, "शादी अनुदान योजना"));
        alpasankhyak.add(new ExpandableListModel(24, "पूर्व दशम /दशमोत्तर छात्रवृत्ति एवं शुल्क प्रतिपूर्ति योजना"));

        List<ExpandableListModel> gramyavikas = new ArrayList<>();
        gramyavikas.add(new ExpandableListModel(25, "उ०प्र० राज्य ग्रामीण आजीविका मिशन (NRLM)"));
        gramyavikas.add(new ExpandableListModel(26, "प्रधानमंत्री आवास योजना (ग्रामीण)"));
        gramyavikas.add(new ExpandableListModel(27, "मुख्यमंत्री आवास योजना (ग्रामीण)"));
        gramyavikas.add(new ExpandableListModel(28, "महात्मा गांधी राष्ट्रीय ग्रामीण रोजगार गारंटी अधिनियम (मनरेगा)"));

        List<ExpandableListModel> nagariyavikas = new ArrayList<>();
        nagariyavikas.add(new ExpandableListModel(29, "डे-एन०यू०एल०एम० के घटक स्वतः रोजगार कार्यक्रम (SEP)"));
        nagariyavikas.add(new ExpandableListModel(30, "प्रधानमंत्री आवास योजना (शहरी)"));
        nagariyavikas.add(new ExpandableListModel(31, "डे-एन०यू०एल०एम० के घटक स्वयं सहायता समूह (SHG)"));

        List<ExpandableListModel> kaushalVikas = new ArrayList<>();
        kaushalVikas.add(new ExpandableListModel(32, "उ०प्र० कौशल विकास मिशन"));

        List<ExpandableListModel> mastyavibhag = new ArrayList<>();
        mastyavibhag.add(new ExpandableListModel(33, "प्रधानमंत्री मत्स्य सम्पदा योजना"));

        // This group skips several numbers, for example 38 and 39, and 44 and 48 turn up in a
        // group built later. Position in a list therefore can't be derived from the id: id 40 sits
        // at index 1 here.
        List<ExpandableListModel> shram = new ArrayList<>();
        shram.add(new ExpandableListModel(37, "मातृत्व, शिशु एवं बालिका मदद योजना"));
        shram.add(new ExpandableListModel(40, "मृत्यु एवं विकलांगता तथा अक्षमता सहायता योजना"));
        shram.add(new ExpandableListModel(41, "मेधावी छात्र पुरस्कार योजना"));
        shram.add(new ExpandableListModel(42, "गंभीर बीमारी सहायता योजना"));
        shram.add(new ExpandableListModel(43, "आवासीय विद्यालय योजना"));
        shram.add(new ExpandableListModel(45, "अंत्येष्टि सहायता योजना"));
        shram.add(new ExpandableListModel(46, "कन्या विवाह सहायता योजना"));
        shram.add(new ExpandableListModel(47, "शौचालय सहायता योजना"));
        shram.add(new ExpandableListModel(49, "आवास सहायता योजना"));
        shram.add(new ExpandableListModel(50, "महात्मा गांधी पेंशन सहायता योजना"));
        shram.add(new ExpandableListModel(51, "चिकित्सा सुविधा योजना"));
        shram.add(new ExpandableListModel(52, "संत रविदास शिक्षा सहायता योजना"));

        List<ExpandableListModel> bagwani = new ArrayList<>();
        bagwani.add(new ExpandableListModel(53, "एकीकृत बागवानी विकास मिशन योजना "));
        bagwani.add(new ExpandableListModel(54, "प्रधानमंत्री कृषि सिंचाई योजना \"पर ड्राप मोर क्रॉप\" (माइकोइरीगेशन)"));
        bagwani.add(new ExpandableListModel(55, "अनुसूचित जाति/जनजाति के कृषकों हेतु औद्यानिक विकास योजना"));

        List<ExpandableListModel> karmakar = new ArrayList<>();
        karmakar.add(new ExpandableListModel(56, "मुख्यमंत्री युवा स्वरोजगार योजना"));
        karmakar.add(new ExpandableListModel(58, "प्रधानमंत्री रोजगार सृजन कार्यक्रम योजना"));
        karmakar.add(new ExpandableListModel(59, "एक जनपद एक उत्पाद वित्त पोषण योजना"));
        karmakar.add(new ExpandableListModel(62, "विश्वकर्मा श्रम सम्मान योजना"));
        karmakar.add(new ExpandableListModel(63, "हस्तशिल्प विपणन प्रोत्साहन योजना"));
        karmakar.add(new ExpandableListModel(65, "एक जनपद एक उत्पाद (ओ0डी0ओ0पी0) योजना"));

        List<ExpandableListModel> gramodyogrojgar = new ArrayList<>();
        gramodyogrojgar.add(new ExpandableListModel(67, "मुख्यमन्त्री ग्रामोद्योग रोजगार योजना"));
        gramodyogrojgar.add(new ExpandableListModel(68, "मुख्यमन्त्री माटीकला रोजगार योजना"));
        gramodyogrojgar.add(new ExpandableListModel(69, "माटीकला टूल-किट्स वितरण योजना"));
        gramodyogrojgar.add(new ExpandableListModel(70, "प्रधानमंत्री रोजगार सृजन कार्यक्रम"));
        gramodyogrojgar.add(new ExpandableListModel(71, "प्रधानमंत्री रोजगार सृजन कार्यक्रम (द्वितीय ऋण)"));
        gramodyogrojgar.add(new ExpandableListModel(72, "पं0 दीनदयाल उपाध्याय ग्रामोद्योग रोजगार योजना"));

        // Ids 44, 48 and 57 fall between numbers used by earlier groups. Sorting all entries by id
        // would therefore interleave this group with the labour and enterprise groups.
        List<ExpandableListModel> pashupalan = new ArrayList<>();
        pashupalan.add(new ExpandableListModel(44, "बैकयार्ड पोल्ट्री योजना"));
        pashupalan.add(new ExpandableListModel(48, "कामर्शियल लेयर फार्म (30000 पक्षी)"));
        pashupalan.add(new ExpandableListModel(57, "पैरेन्ट ब्रायलर फार्म (10000 पक्षी)"));

        List<ExpandableListModel> swasthya = new ArrayList<>();
        swasthya.add(new ExpandableListModel(60, "जननी सुरक्षा योजना"));
        swasthya.add(new ExpandableListModel(61, "जननी शिशु सुरक्षा योजना"));
        swasthya.add(new ExpandableListModel(64, "प्रधानमंत्री मातृ वंदना योजना"));
        swasthya.add(new ExpandableListModel(66, "परिवार कल्याण कार्यक्रम"));
        swasthya.add(new ExpandableListModel(85, "नि:शुल्क एम्बुलेन्स सेवा"));
        swasthya.add(new ExpandableListModel(88, "हेल्थ एंड वेलनेस सेंटर"));


        List<ExpandableListModel> minor = new ArrayList<>();
        minor.add(new ExpandableListModel(82, "लघु एवं सीमान्त कृषको की सहायता"));
        minor.add(new ExpandableListModel(83, "मध्यम गहरे नलकूप"));
        minor.add(new ExpandableListModel(84, "गहरे नलकूप"));

        List<ExpandableListModel> pashuvibhag = new ArrayList<>();
        pashuvibhag.add(new ExpandableListModel(81, "ड्राई टेक होम राशन स्कीम"));

        List<ExpandableListModel> vidyutvibhag = new ArrayList<>();
        vidyutvibhag.add(new ExpandableListModel(77, "झटपट योजना"));
        vidyutvibhag.add(new ExpandableListModel(78, "निवेश मित्र"));

        List<ExpandableListModel> krishivibhag = new ArrayList<>();
        krishivibhag.add(new ExpandableListModel(74, "प्रधानमंत्री किसान सम्मान निधि योजना"));
        krishivibhag.add(new ExpandableListModel(75, "प्रधानमंत्री किसान उर्जा सुरक्षा एवं उत्थान महाभियान(पी0एम0 कुसुम)"));
        krishivibhag.add(new ExpandableListModel(76, "सब मिशन आन एग्रीकल्चरल मैकेनाइजेशन योजना"));
        krishivibhag.add(new ExpandableListModel(89, "पारदर्शी किसान योजना"));
        krishivibhag.add(new ExpandableListModel(90, "राष्ट्रीय खाद्य सुरक्षा मिशन"));

        List<ExpandableListModel> basiksikha = new ArrayList<>();
        basiksikha.add(new ExpandableListModel(73, "निःशुल्क और अनिवार्य बाल शिक्षा का अधिकार की धारा 12(1)(ग)"));

        // Each put uses a distinct title, so all twenty lists survive. If two titles matched
        // exactly, the later put would replace the earlier list and that group would vanish from
        // the result. The map holds the same list objects built above, so changes made through the
        // map show up in those lists.
        expandableListDetail.put("समाज कल्याण विभाग द्वारा संचालित योजनायें", samajkalyan);
        expandableListDetail.put("महिला कल्याण विभाग (जिला प्रोवेशन कार्यालय) द्वारा संचालित योजनायें", mahilakalyantransgender);
        expandableListDetail.put("पिछ\u095cा वर्ग कल्याण विभाग द्वारा संचालित योजनायें", pichhadavarg);
        expandableListDetail.put("दिव्यांगजन सशक्तिकरण विभाग द्वारा संचालित योजनायें", divyang);
        expandableListDetail.put("अल्पसंख्यक कल्याण विभाग द्वारा संचालित योजनायें", alpasankhyak);
        expandableListDetail.put("ग्राम्य विकास विभाग द्वारा संचालित योजनायें", gramyavikas);
        // Titles mix Devanagari with Latin letters, brackets and punctuation. A map lookup matches
        // the whole string exactly, including the comma with no space after it.
        expandableListDetail.put("जिला नगरीय विकास अभिकरण (DUDA),बरेली द्वारा संचालित योजनायें", nagariyavikas);
        expandableListDetail.put("उ०प्र० कौशल विकास मिशन द्वारा संचालित योजनायें", kaushalVikas);
        expandableListDetail.put("मत्स्य विभाग द्वारा संचालित योजनायें", mastyavibhag);
        expandableListDetail.put("श्रम विभाग द्वारा संचालित योजनायें", shram);
        expandableListDetail.put("उद्यान विभाग द्वारा संचालित योजनायें", bagwani);
        expandableListDetail.put("अवस्थापना एवं उद्योग विभाग द्वारा संचालित योजनायें", karmakar);
        expandableListDetail.put("उ०प्र० खादी तथा ग्रामोद्योग विभाग द्वारा संचालित योजनायें", gramodyogrojgar);
        expandableListDetail.put("पशुपालन विभाग द्वारा संचालित योजनायें", pashupalan);
        // Not every title shares the same closing words, as this one shows. Code that recognises a
        // group has to match the full key rather than a common suffix.
        expandableListDetail.put("चिकित्सा, स्वास्थ्य एवं परिवार कल्याण विभाग द्वारा संचालित कार्यक्रम", swasthya);
        expandableListDetail.put("लघु सिचाई विभाग द्वारा संचालित योजनायें", minor);
        expandableListDetail.put("बाल विकास एवं पुष्टाहार विभाग द्वारा संचालित योजना", pashuvibhag);
        expandableListDetail.put("विद्युत विभाग से सम्बन्धित योजनाओं का विवरण", vidyutvibhag);
        expandableListDetail.put("कृषि विभाग द्वारा संचालित योजनायें", krishivibhag);
        expandableListDetail.put("बेसिक शिक्षा विभाग अंतर्गत शिक्षा का अधिकार योजना", basiksikha);

        // The map holds twenty keys, each with a non-empty list. Any fixed display order of the
        // groups has to come from the caller, since HashMap iteration does not follow insertion.
        return expandableListDetail;
    }
}
